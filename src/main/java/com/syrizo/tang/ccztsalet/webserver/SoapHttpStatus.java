/*
 * Holds integer status codes for SOAP call outcomes: 200 and 500 match HTTP success and server
 * error, while 600 to 602 and 900 cover connection failures, timeouts and unhandled results.
 */
package com.syrizo.tang.ccztsalet.webserver;

public class SoapHttpStatus {

	/**
	 * 成功.
	 */
	public static final int SUCCESS_CODE = 200;


	/**
	 * 服务器失败.
	 */
	public static final int SERVER_FAILURE_CODE = 500;

	/**
	 * 连接失败.
	 */
	public static final int CONNECT_FAILURE_CODE = 600;


	/**
	 * 连接超时.
	 */
	public static final int CONNECT_TIMEOUT_CODE = 601;


	/**
	 * 响应超时.
	 */
	public static final int RESPONSE_TIMEOUT_CODE = 602;


	/**
	 * 未处理.
	 */
	public static final int UNTREATED_CODE = 900;

}
