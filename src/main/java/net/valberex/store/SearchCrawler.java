/*
 * Fetches web pages asynchronously, pulls film entries out of the HTML with regular expressions
 * and hands the lists to registered callbacks. requestSortPage and requestResultPage each start an
 * HttpLoader with their own request tag, and onPageLoaded turns the returned bytes into text and
 * routes by tag to parseSortPage or parseResultPage. Each parser builds a list of FilmItem objects
 * and passes it, with the caller's value, to notifySortResult or notifyResult. The two
 * listener-and-tag pairs are the only shared state and are read and written under the object's
 * monitor.
 */
package net.valberex.store;

import hsh.Java.gn.zhzbdsh.rg_zhzbdshl;
import hsh.Java.gn.zhzbdsh.rg_zhzppql;
import hsh.Java.jb.rg_dxjgl;
import hsh.Java.jb.rg_wbxl;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import evnevan.network.HttpLoader;

public class SearchCrawler  
{
	public void requestSortPage(String url, int value)
	{
		// The final argument 1 must match the requestTag == 1 branch in onPageLoaded, which sends the
		// page to parseSortPage. value is passed along when the completion listener is registered.
		HttpLoader loader = new HttpLoader();
		// 请求分类列表页面, 完成后按类型 1 解析
		loader.loadAsync(url, 0, null, null, "User-Agent: Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/75.0.3770.100 Safari/537.36", true, null, 0, 5000, 1);
		loader.setListener(new HttpLoader.ResponseListener() {
			@Override
			public int dispatch(HttpLoader control, int value, byte[] content, String cookies, String headers, int requestTag)
			{
				return onPageLoaded(control, value, content, cookies, headers, requestTag);
			}
		}
		, value);
	}

	/**
	 * Listener and tag are only written together inside setResultListener under
	 * synchronized(this), so notifyResult never sees a listener paired with another listener's
	 * tag.
	 */
	private ResultListener resultListener;
	private int resultListenerTag;
	// 消息接收器, 用于接收分析网页结构完成后调用, 提交获取的结果信息
	public interface ResultListener  
	{
		public int dispatch(SearchCrawler crawler, int tag, List<Object> lst, int value);
	}

	/**
	 * Copies the pair under the lock, then calls the listener outside it, so the callback does not
	 * hold the monitor while it works; with no listener registered the list is dropped and 0 is
	 * returned.
	 */
	public int notifyResult(List<Object> lst, int value)
	{
		ResultListener listener;
		int tag;
		synchronized (this) {
			listener = resultListener;
			tag = resultListenerTag;
		}
		return (listener != null) ? listener.dispatch(this, tag, lst, value) : 0;
	}

	private SortListener sortListener;
	private int sortListenerTag;
	// 消息接收器, 用于接收分类页面分析完成后调用, 提交获取的列表信息
	public interface SortListener  
	{
		public int dispatch(SearchCrawler crawler, int tag, List<Object> lst, int value);
	}

	public int notifySortResult(List<Object> lst, int value)
	{
		SortListener listener;
		int tag;
		synchronized (this) {
			listener = sortListener;
			tag = sortListenerTag;
		}
		return (listener != null) ? listener.dispatch(this, tag, lst, value) : 0;
	}

	
	public void requestResultPage(String url, int value)
	{
		// The final argument 2 must match the requestTag == 2 branch in onPageLoaded, which sends the
		// page to parseResultPage.
		HttpLoader loader = new HttpLoader();
		// 请求搜索结果页面, 完成后按类型 2 解析
		loader.loadAsync(url, 0, null, null, "User-Agent: Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/75.0.3770.100 Safari/537.36", true, null, 0, 5000, 2);
		loader.setListener(new HttpLoader.ResponseListener() {
			@Override
			public int dispatch(HttpLoader control, int value, byte[] content, String cookies, String headers, int requestTag)
			{
				return onPageLoaded(control, value, content, cookies, headers, requestTag);
			}
		}
				, value);
	}

	protected int onPageLoaded(HttpLoader control, int value, byte[] content, String cookies, String headers, int requestTag)
	{
		// The bytes are passed with the charset name GBK, and the returned String is what both
		// parsers match against.
		String html = rg_wbxl.rg_n11089(content, "GBK");

		// Any requestTag other than 1 or 2 drops the page without notifying a listener.
		if (requestTag == 1) {
			parseSortPage(html, value);
		}else if (requestTag == 2) {
			parseResultPage(html, value);
		}
		return 0;
	}
	protected void parseSortPage(String html, int value)
	{
		// 实现网页的解析工作，利用正则表达式将图片名称与图片所在网址给分析出来
		Matcher matcher = rg_zhzbdshl.rg_n19082("<li class=\"sort-base-item\"[\\s\\S]*?<a href=\"(.*?)\" title=\"(.*?)\"[\\s\\S]*?src=\"(.*?)\"[\\s\\S]*?<div class=\"sort_lst_thumb_txt_lft\">(.*?)<\\/div>[\\s\\S]*?<em class=\"stress\">(.*?)</em>[\\s\\S]*?</li>",0).matcher(html);
		ArrayList<Object> lst = new ArrayList<Object>();
		// Each find() resumes after the previous match, so each matching sort-base-item block
		// yields one FilmItem in page order; groups are 1 link, 2 title, 3 image, 4 tag text, 5
		// rating.
		while (matcher.find()) {
			// 存储本次截获的信息
			FilmItem item = new FilmItem();
			item.title = rg_zhzppql.rg_n19027(matcher, 2);
			item.link = rg_zhzppql.rg_n19027(matcher, 1);//地址
			item.picUrl= rg_zhzppql.rg_n19027(matcher,3);//图片地址
			item.rating= rg_zhzppql.rg_n19027(matcher,5);//评分
			// Group 4 can hold several span-wrapped labels; removing the tags runs their texts
			// together, e.g. "<span>A</span><span>B</span>" becomes "AB".
			item.tags= rg_zhzppql.rg_n19027(matcher,4).replace("<span>","").replace("</span>","");//标签
			rg_dxjgl.rg_n12280(lst, item);
		}

		// Runs even when nothing matched, so the listener still gets a call with an empty list.
		notifySortResult(lst, value);
	}

	protected void parseResultPage(String html, int value)
	{  
		// 实现网页的解析工作，利用正则表达式将图片名称与图片所在网址给分析出来
		Matcher matcher = rg_zhzbdshl.rg_n19082("href=\"(.*?)\"\\s+title=\"(.*?)\".*?(srch-result-box-thumb|result-lst-thumb)\\s+img-thumb[\\s\\S]*?src=\"(.*?)\"",0).matcher(html);
		ArrayList<Object> lst = new ArrayList<Object>();
		while (matcher.find()) {
			// 存储本次截获的信息
			FilmItem item = new FilmItem();
			item.title = rg_zhzppql.rg_n19027(matcher, 2);
			item.link = rg_zhzppql.rg_n19027(matcher, 1);//地址
			item.picUrl= rg_zhzppql.rg_n19027(matcher,4);//图片地址
			rg_dxjgl.rg_n12280(lst, item);
		}

		notifyResult(lst, value);
	}

	/**
	 * Replaces any earlier listener; passing null stops result delivery, as notifyResult then
	 * returns 0.
	 */
	public void setResultListener(ResultListener listener, int tag)
	{
		synchronized(this) {
			resultListener = listener;
			resultListenerTag = tag;
		}
	}

	public void setSortListener(SortListener listener, int tag)
	{
		synchronized(this) {
			sortListener = listener;
			sortListenerTag = tag;
		}
	}
}
