/*
 * Checks that constructRedirectUrl adds the "redirect:" prefix and sets the ticket parameter. An
 * existing ticket value is replaced in place; otherwise ticket is appended after & or ?, without
 * doubling a trailing ?.
 */
package com.sollaza.cas.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UrlUtilTest {

	@Test
	public void constructRedirectUrlPlacesTheTicket() {
		assertEquals("redirect:http://a/b?x=1&ticket=new&y=2",
				UrlUtil.constructRedirectUrl("http://a/b?x=1&ticket=old&y=2", "new"));
		assertEquals("redirect:http://a/b?x=1&ticket=t", UrlUtil.constructRedirectUrl("http://a/b?x=1", "t"));
		assertEquals("redirect:http://a/b?ticket=t", UrlUtil.constructRedirectUrl("http://a/b?", "t"));
		assertEquals("redirect:http://a/b?ticket=t", UrlUtil.constructRedirectUrl("http://a/b", "t"));
	}
}
