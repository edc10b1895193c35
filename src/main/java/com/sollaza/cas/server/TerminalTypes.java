package com.sollaza.cas.server;

//终端类型定义
public enum TerminalTypes {
	//pc 浏览器
	PcBrowser,
	//移动终端：手机、pad 等
	MobileBrowser,
	//ios app
	iOsApp,
	// Android app
	AndroidApp,
	// pc 端应用客户端
	PcApplication;
}
