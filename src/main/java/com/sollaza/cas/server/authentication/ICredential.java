/*
 * Describes one authentication request: the terminal, app and host it came from, when it arrived,
 * and any existing ticket and callback URL.
 */
package com.sollaza.cas.server.authentication;

import com.sollaza.cas.server.TerminalTypes;

import java.util.Date;

public interface ICredential {
	TerminalTypes getTerminalType();
	String getTicketId();
	String getRequestAppId();
	String getCallbackUrl();
	String getSourceHost();
	Date getRequestTime();
}
