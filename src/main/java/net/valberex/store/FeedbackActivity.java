/*
 * Builds a feedback screen from the rg_yjfkchk layout. onInitAndroidActivity wraps each view of
 * that layout in an hsh.anzh.jb control and wires the title bar and submit listeners, and
 * onLaunchWithArgs then styles the title bar and the submit button. Any title-bar event finishes
 * the activity. A submit click checks the content field, then the contact field, and passes either
 * an error message or both texts to rg_yychx.rg_n32. onLaunchWithArgs dereferences titleBar and
 * submitButton, so it relies on initialisation having run first.
 */
package net.valberex.store;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import hsh.anzh.jb.AndroidView;
import hsh.anzh.jb.AndroidViewGroup;
import hsh.anzh.jb.rg_ann;
import hsh.anzh.jb.rg_anzhzdychkrqzj;
import hsh.anzh.jb.rg_bjk;
import hsh.anzh.jb.rg_jbkhzhdxl;
import hsh.anzh.jb.rg_wbk;
import hsh.anzh.jb.rg_xxbjq;
import hsh.anzh.jb.rg_yychx;

import evnevan.tydh.TitleBar;

// 意见反馈
public class FeedbackActivity extends BaseActivity
{
	/**
	 * Root wrapper returned by GetAndroidActivityContainer; it stays null until
	 * onInitAndroidActivity gets past the super call.
	 */
	protected rg_xxbjq rootLayout;
	protected rg_bjk contactInput;
	protected rg_bjk contentInput;
	protected TitleBar titleBar;
	protected rg_wbk contactLabel;
	protected rg_wbk contentLabel;
	protected rg_ann submitButton;
	protected rg_xxbjq submitContainer;
	
	public FeedbackActivity()
	{}
	
	@Override
	public AndroidViewGroup GetAndroidActivityContainer()
	{
		return rootLayout;
	}

	@Override
	protected boolean onInitAndroidActivity()
	{
		// When the base initialisation fails, the method returns before setContentView, leaving
		// every field null.
		if (!super.onInitAndroidActivity())
		{
			return false;
		}
		
		// The content view has to be set before the findViewById calls below, because they look up
		// views inside this layout.
		setContentView(R.layout.rg_yjfkchk);	
		
		rootLayout = new rg_xxbjq(this, (LinearLayout)findViewById(R.id.rg_yjfkchk));
		rootLayout.onInitControlContent(this, null);
		
		titleBar = new TitleBar(this, (rg_anzhzdychkrqzj)findViewById(R.id.rg_n22914));
		titleBar.onInitControlContent(this, null);
		// The listener is registered with tag 0 and forwards every event unchanged to
		// onTitleBarClick.
		titleBar.setOptionListener(new TitleBar.OptionListener() {
			@Override
			public int dispatch(TitleBar sender, int tag, int option) {
				return onTitleBarClick(sender, tag, option);
			}
		}, 0);
		
		contentLabel = new rg_wbk(this, (TextView)findViewById(R.id.rg_n22915));
		contentLabel.onInitControlContent(this, null);
		contentLabel.rg_n6911(0xfff2f2f2);
		
		contentInput = new rg_bjk(this, (EditText)findViewById(R.id.rg_n22916));
		contentInput.onInitControlContent(this, null);
		contentInput.rg_n2886("请输入要反馈的内容");
		contentInput.rg_n2889(0xff999999);
		contentInput.rg_n6911(0xffffffff);
		
		contactLabel = new rg_wbk(this, (TextView)findViewById(R.id.rg_n22917));
		contactLabel.onInitControlContent(this, null);
		contactLabel.rg_n6911(0xfff2f2f2);
		
		contactInput = new rg_bjk(this, (EditText)findViewById(R.id.rg_n22918));
		contactInput.onInitControlContent(this, null);
		contactInput.rg_n2827(true);
		// Bitwise OR combines the text class with the email-address variation, as Android's
		// InputType flags expect.
		contactInput.rg_n2815(android.text.InputType.TYPE_CLASS_TEXT|android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		contactInput.rg_n6911(0xffffffff);
		contactInput.rg_n2886("请留下可以联系的邮箱地址");
		
		submitContainer = new rg_xxbjq(this, (LinearLayout)findViewById(R.id.rg_n22919));
		submitContainer.onInitControlContent(this, null);
		
		submitButton = new rg_ann(this, (Button)findViewById(R.id.rg_n22920));
		submitButton.onInitControlContent(this, null);
		// The cast to rg_ann in the callback assumes the sender is the wrapper this listener was
		// registered on.
		submitButton.rl_AndroidView_n6675(new AndroidView.re_n6675() {
			@Override
			public int dispatch(AndroidView sender, int tag) {
				return onSubmitClick((rg_ann)sender, tag);
			}
		}, 0);
		
		return true;
	}

	@Override
	public void onLaunchWithArgs(final Intent intent, final Object[] args, final int code)
	{
		super.onLaunchWithArgs(intent, args, code);

		// Uses titleBar and submitButton, which are only assigned in onInitAndroidActivity.
		titleBar.addPrimaryOption(R.drawable.back, "", 0xffffffff, 14, true, true);
		rg_n10603(0xfff2f2f2);
		
		titleBar.addMessage("邮件反馈", 0xff000000, 14, false, 999);
    	titleBar.rg_n6911(0xffffffff);
    	
    	// 提交按钮的圆角渐变背景
    	GradientDrawable gd=new GradientDrawable();
    	rg_jbkhzhdxl.rg_n8204(gd, GradientDrawable.RECTANGLE);
    	rg_jbkhzhdxl.rg_n8213(gd, GradientDrawable.LINEAR_GRADIENT);
    	rg_jbkhzhdxl.rg_n8210(gd, 50);
    	rg_jbkhzhdxl.rg_n8198(gd, 5);
    	int colors[] = {0xffff5e76,0xffff4e68};
        rg_jbkhzhdxl.rg_n8219(gd, colors);
        submitButton.rg_n6916(gd);
	}
	
	/**
	 * Every title-bar event ends in finish, whatever the tag or option.
	 */
	protected int onTitleBarClick(TitleBar sender, int tag, int option) {
		finish();
		return 0;
	}
	
	protected int onSubmitClick(rg_ann sender, int tag)
	{
		// Content is checked before contact, so when both are empty only the content message is
		// passed on; text made only of spaces has a nonzero length and passes.
		String feedContent = String.valueOf(contentInput.GetTextView().getText());
		if (feedContent.length() == 0) {
			rg_yychx.rg_n32("反馈内容不能为空", false);
			return 0;
		}
		
		String contact = String.valueOf(contactInput.GetTextView().getText());
		if (contact.length() ==  0) {
			rg_yychx.rg_n32("请留下联系方式", false);
			return 0;
		}
		
		// Both views are read again here; they hold the text just checked, since nothing runs in
		// between.
		rg_yychx.rg_n32("联系方式" + contactInput.GetTextView().getText() + "  \n反馈内容" 
				+ contentInput.GetTextView().getText(), false);		
		
		return 0;
	}
}
