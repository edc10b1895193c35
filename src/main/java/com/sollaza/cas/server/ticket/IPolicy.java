package com.sollaza.cas.server.ticket;

/**
 * 用于控制每个服务中与CAS服务器认证交互过程中使用到的凭证信息的有效性
 */
public interface IPolicy {

}
