/*
 * Returns a formatted GUID from GuidTool on each call; the credential is not used.
 */
package com.sollaza.cas.server.ticket.uniqueid;

import com.sollaza.cas.server.authentication.ICredential;
import com.mixky.toolkit.GuidTool;

public class UniqueIdGeneratorUuidImp implements IUniqueIdGenerator {

	@Override
	public String generate(ICredential credential) {
		return GuidTool.createFormatGuid();
	}

}
