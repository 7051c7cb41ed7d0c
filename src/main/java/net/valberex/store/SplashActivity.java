/*
 * Shows a five-second splash screen that opens MainActivity when the countdown ends or when the
 * user taps the skip button or any of three other text views. onInitAndroidActivity inflates the
 * layout and wraps each view; onLaunchWithArgs then loads the logo, starts the X5 init, the remote
 * list load and a one-time update check, styles the skip button and starts the timer.
 * onCountdownTick and onSkipClick share countdownTimer, and both stop it before launching
 * MainActivity.
 */
package net.valberex.store;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hsh.anzh.gn.yygx.rg_yygxl;
import hsh.anzh.jb.AndroidView;
import hsh.anzh.jb.AndroidViewGroup;
import hsh.anzh.jb.rg_chk;
import hsh.anzh.jb.rg_jbkhzhdxl;
import hsh.anzh.jb.rg_shzhl1;
import hsh.anzh.jb.rg_tpk;
import hsh.anzh.jb.rg_wbk;
import hsh.anzh.jb.rg_xxbjq;
import hsh.anzh.jb.rg_zhbjq;
import hsh.anzh.jb.rg_zyfshgjl;

// 欢迎界面
public class SplashActivity extends BaseActivity
{
	protected rg_xxbjq rootContainer;
	protected rg_xxbjq contentLayout;
	protected rg_zhbjq adFrame;
	protected rg_wbk skipButton;
	protected rg_xxbjq detailLayout;
	protected rg_zhbjq detailFrame;
	protected rg_wbk detailText;
	protected rg_xxbjq footerLayout;
	protected rg_xxbjq bottomLayout;
	protected rg_tpk logoImage;
	protected rg_wbk bottomText1;
	protected rg_wbk bottomText2;
	
	protected rg_yygxl updateChecker = new rg_yygxl(); //检查更新
	protected boolean updateRequested = false; 
	protected RemoteListLoader remoteLoader = new RemoteListLoader(); //远程列表加载
	
	@Override
	public AndroidViewGroup GetAndroidActivityContainer() 
	{
		// Null until onInitAndroidActivity has run.
		return rootContainer;
	}

	@Override
	protected boolean onInitAndroidActivity()
	{
		// Base initialisation must succeed first; on failure no view is looked up and every view
		// field stays null.
		if (super.onInitAndroidActivity() == false)
			return false;

		// The layout must be set before any findViewById below, which would otherwise return null
		// and leave the wrappers without views.
		this.setContentView(R.layout.rg_qdl);
		// 默认布局
		rootContainer = new rg_xxbjq(this, (LinearLayout) findViewById(R.id.rg_qdl));
		rootContainer.onInitControlContent(this, null);
		{
			// 图片+间距的布局
			contentLayout = new rg_xxbjq(this, (LinearLayout) findViewById(R.id.rg_n21848)); 
			contentLayout.onInitControlContent(this, null);
			{
				// 图片区域
				adFrame = new rg_zhbjq(this, (FrameLayout) findViewById(R.id.rg_n21849)); 
				adFrame.onInitControlContent(this, null);
				
				// 跳过按钮
				skipButton = new rg_wbk(this, (TextView) findViewById(R.id.rg_n21850));
				skipButton.onInitControlContent(this, null);
				skipButton.rg_n6697(true);
				skipButton.rg_n2874(0xFFFFFFFF);
				skipButton.rg_n2818("点击跳过  5");
				// Tag 0 is passed to the click handler; onSkipClick ignores it, so all four
				// clickable views behave the same.
				skipButton.rl_AndroidView_n6675(new AndroidView.re_n6675() { 
					// 跳过按钮被点击响应
					@Override 
					public int dispatch(AndroidView control, int tag)
					{
						return onSkipClick((rg_wbk)control, tag);
					}
				}
						, 0);
			}
			
			//说明信息布局
			detailLayout = new rg_xxbjq(this, (LinearLayout) findViewById(R.id.rg_n21851));
			detailLayout.onInitControlContent(this, null);
			{
				// 说明区域
				detailFrame = new rg_zhbjq(this, (FrameLayout) findViewById(R.id.rg_n21852));
				detailFrame.onInitControlContent(this, null);
				
				// 说明文字
				detailText = new rg_wbk(this, (TextView) findViewById(R.id.rg_n21853));
				detailText.onInitControlContent(this, null);
				detailText.rl_AndroidView_n6675(new AndroidView.re_n6675() { 
					// 点击说明文字同样跳过
					@Override
					public int dispatch(AndroidView control, int tag)
					{
						return onSkipClick((rg_wbk)control, tag);
					}
				}
				, 0);
			}
			
			// 标志
			footerLayout = new rg_xxbjq(this, (LinearLayout) findViewById(R.id.rg_n21854));
			footerLayout.onInitControlContent(this, null);
			{
				// 标志图片
				logoImage = new rg_tpk(this, (ImageView) findViewById(R.id.rg_n21855));
				logoImage.onInitControlContent(this, null);
				logoImage.rg_n3128(2);
			}

			// 底部布局
			bottomLayout = new rg_xxbjq(this, (LinearLayout) findViewById(R.id.rg_n21856));
			bottomLayout.onInitControlContent(this, null);
			{
				// 底部文字一
				bottomText1 = new rg_wbk(this, (TextView) findViewById(R.id.rg_n21857));
				bottomText1.onInitControlContent(this, null);
				bottomText1.rl_AndroidView_n6675(new AndroidView.re_n6675() { 
					// 点击同样跳过
					@Override
					public int dispatch(AndroidView control, int tag)
					{
						return onSkipClick((rg_wbk)control, tag);
					}
				}
						, 0);

				// 底部文字二
				bottomText2 = new rg_wbk(this, (TextView) findViewById(R.id.rg_n21858));
				bottomText2.onInitControlContent(this, null);
				bottomText2.rl_AndroidView_n6675(new AndroidView.re_n6675() { 
					// 点击同样跳过
					@Override
					public int dispatch(AndroidView control, int tag)
					{
						return onSkipClick((rg_wbk)control, tag);
					}
				}
						, 0);
			}
		}

		return true;
	}

	@Override
	public void onLaunchWithArgs(Intent intent, Object[] args, int requestCode)
	{
		super.onLaunchWithArgs(intent, args, requestCode);

		logoImage.rg_n3122(rg_zyfshgjl.rg_n4333("ic_launcher")); // 加载指定的图片文件到图片控件里

		// When the activity is not the root of its task and was started by the launcher's MAIN
		// intent, the app is already running underneath, so the splash closes before any loading
		// or timer starts.
		if (!isTaskRoot()) {
			Intent mainIntent = getIntent();
			if (mainIntent != null) {
				String action = mainIntent.getAction();
				if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
					finish();
					return;
				}
			}
		}

		TencentX5Init.initX5(this);

		remoteLoader.load();

		// 检查 APK 版本更新
		if (!updateRequested) {
			updateChecker.rg_n19101("https://update.example/update.json", new UpdateJsonParser(), true, true);
			updateChecker.rg_n19107(600);

			// Setting the flag after the request means a later call to onLaunchWithArgs on the
			// same instance skips the update check.
			updateRequested = true;
		}

		GradientDrawable gradient = new GradientDrawable();
		rg_jbkhzhdxl.rg_n8204(gradient, 0);
		rg_jbkhzhdxl.rg_n8213(gradient, 0);
		rg_jbkhzhdxl.rg_n8210(gradient, 30);
		rg_jbkhzhdxl.rg_n8198(gradient, 5);
		// Both color stops are the same partly transparent black (alpha 0x6C of 0xFF), so the
		// drawable gives the skip button an even dark backing.
		int[] colors = new int[] { 0x6C000000, 0x6C000000 };
		rg_jbkhzhdxl.rg_n8219(gradient, colors);
		skipButton.rg_n6916(gradient);

		// 每秒触发一次的倒计时定时器
		countdownTimer = new rg_shzhl1();
		countdownTimer.rg_n15121 = 1000;

		countdownTimer.rl_shzhl1_n15120(new rg_shzhl1.re_n15120() { 
			// 启动计时器
			@Override
			public int dispatch(rg_shzhl1 timer, int tag)
			{
				return onCountdownTick(timer, tag);
			}
		}
				, 0);

		countdownTimer.rg_n15127();
	}

	/**
	 * Created in onLaunchWithArgs; onCountdownTick compares against it to ignore ticks from any
	 * other timer.
	 */
	protected rg_shzhl1 countdownTimer;
	protected int countdownSeconds = 5; // 倒计时剩余秒数

	/**
	 * Starting from 5, ticks one to four show 4, 3, 2 and 1 on the skip button; the fifth brings
	 * the count to 0, stops the timer and starts MainActivity.
	 */
	protected int onCountdownTick(rg_shzhl1 timer, int tag)
	{
		if (timer == countdownTimer) {
			// 定时器有效性
			countdownSeconds--; // 倒计时
			if (countdownSeconds > 0) {
				skipButton.rg_n2818("点击跳过  " + Integer.toString(countdownSeconds)); // 显示倒数的等待启动时间
			} else {
				// Stopping first keeps a later tick from driving the count below zero and reaching
				// this branch again, which would start MainActivity a second time.
				countdownTimer.rg_n15128();
				rg_chk.sStartNewActivity(this, MainActivity.class, null, 0, 0);
			}
		}
		return 0;
	}

	// 返回键关闭启动页时停止倒计时, 关闭后不再打开主界面
	@Override
	public boolean handleBackPress()
	{
		countdownTimer.rg_n15128();
		return super.handleBackPress();
	}

	// 跳过按钮被点击了
	protected int onSkipClick(rg_wbk button, int tag)
	{
		// Stopping the timer before launching keeps onCountdownTick from opening MainActivity
		// again when the countdown later reaches zero.
		countdownTimer.rg_n15128();
		rg_chk.sStartNewActivity(this, MainActivity.class, null, 0, 0);
		return 0;
	}
}
