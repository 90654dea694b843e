package com.syrizo.tang.ccztsalet.webserver;

import android.content.Context;

public class SoapUtil {
	
	/** Soap的URL. */
 final static String URL_ = "http://erp.example/WebService.asmx";

	/** Soap的命名空间. */
	final static String NAMESPACE_ = "http://tempuri.org/";
	
	
	/** 执行NS的工具类. */
	private SoapClient mClient = null;
	
	/** 单例模式 */
	private static SoapUtil mAbSoapUtil = null;
	
	/**
	 * 获取单例
	 * @param context
	 * @return
	 */
	public static SoapUtil getInstance(Context context) {
		// The check is not synchronized, so calls from two threads could each create an instance.
		if(mAbSoapUtil == null) {
		    // The first caller's context is kept for the life of the process; later contexts are
		    // ignored.
		    mAbSoapUtil = new SoapUtil(context);
		}
		return mAbSoapUtil;
	}
	
	/**
	 * 初始化数据
	 * @param context
	 */
	private SoapUtil(Context context) {
		mClient = new SoapClient(context);
	}
	
	/**
	 * 调用Soap.
	 * @param soapAction soap名字
	 * @param params 参数
	 * @param listener 监听
	 */
	public void call(String soapAction,SoapParams params, SoapListener listener) {
		// Every call goes to the same endpoint (the system property soap.url, else URL_) and
		// namespace; only the action and parameters vary.
		this.mClient.call(System.getProperty("soap.url", URL_), NAMESPACE_, soapAction,params, listener);
	}
	
	/**
	 * 设置超时时间.
	 * @param ms 毫秒
	 */
	public void setTimeout(int ms){
		this.mClient.setTimeout(ms);
		
	}
	
	/**
	 * 设置环境.
	 * @param isDotNet 设置是否是net
	 */
	public void setDotNet(boolean isDotNet) {
		this.mClient.setDotNet(isDotNet);
	}
	
}
