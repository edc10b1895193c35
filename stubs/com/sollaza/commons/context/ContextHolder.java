package com.sollaza.commons.context;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * 替身（stand-in）：外部公共库中的上下文持有者。在 Spring 根上下文中声明为 bean，
 * 由 Spring 交给它上下文，之后按名称取 bean。
 */
public class ContextHolder implements ApplicationContextAware {

	private static ContextHolder singleton = new ContextHolder();

	private static ApplicationContext context;

	public static ContextHolder instance() {
		return singleton;
	}

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		context = applicationContext;
	}

	public Object getBean(String name) {
		return context.getBean(name);
	}
}
