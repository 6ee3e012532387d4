package com.ralnoro.rtdm.logicaltype;

import com.ralnoro.metadata.remote.Root;
import com.ralnoro.metadata.remote.Transformation;
import com.ralnoro.rtdm.smartobj.impl.RDMSmartObject;
import com.ralnoro.services.information.ServerInterface;
import com.ralnoro.services.information.metadata.MetadataInterface;

import java.util.function.BiFunction;

/**
 * Makes the smart object of a repository item's metadata object; the plug-in's descriptor
 * (META-INF/console-plugin.properties) names it for the repository's public types.
 */
public class RDMSmartObjects implements BiFunction<ServerInterface, Root, MetadataInterface> {
	public MetadataInterface apply(ServerInterface server, Root root) {
		try {
			return new RDMSmartObject((Transformation) root,
					GeneralPFSUtilities.getInstance().getOMRServices(server.getFoundationRepository()));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
