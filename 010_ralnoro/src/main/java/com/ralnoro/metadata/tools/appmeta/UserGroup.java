package com.ralnoro.metadata.tools.appmeta;

import org.w3c.dom.Element;

/** A user group the application defines (an IdentityGroup of public type UserGroup). */
final class UserGroup extends GroupOrRole {
	private UserGroup(ApplicationMetadataUtility context) {
		super(context, "UserGroup");
	}

	static UserGroup create(Element xml, ApplicationMetadataUtility context) {
		UserGroup group = new UserGroup(context);
		group.getCommonAttributes(xml);
		for (Element members : MetadataBase.children(xml, "Members"))
			group.processMembers(members);
		return group;
	}
}
