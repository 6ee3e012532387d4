package com.ralnoro.metadata.tools.appmeta;

import com.ralnoro.meta.SASOMI.ISecurityAdmin;
import com.ralnoro.metadata.remote.AssociationList;
import com.ralnoro.metadata.remote.IdentityGroup;
import com.ralnoro.metadata.remote.MdException;
import com.ralnoro.text.Message;

import java.lang.reflect.UndeclaredThrowableException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Class to represent a role
 */
final class Role extends GroupOrRole
{
	/**
	 * Contributing roles and capabilities are stored by name or id only. They are resolved against
	 * metadata later, in addExternalReferences and grantCapabilities.
	 */
	private List<RoleReference> _contributingRoles = null;
	private List<CapabilityReference> _capabilities = null;
	/**
	 * Only loadFromMetadata sets this. A role loaded from XML keeps it null, so addCapability then
	 * records the id without writing any XML.
	 */
	private Element _roleElement = null;
	/**
	 * Created on the first added capability, so a role with no capabilities gets no empty
	 * Capabilities element.
	 */
	private Element _capabilitiesElement = null;
	
	/**
	 * Constructor
	 */
	private Role(ApplicationMetadataUtility context)
	{
		super(context, "Role");
		
		// Create the collections
		_contributingRoles = new ArrayList<RoleReference>();
		_capabilities = new ArrayList<CapabilityReference>();
	}
	
	/**
	 * Factory method
	 */
	static Role create(Element xml, ApplicationMetadataUtility context)
	{
		Role role = new Role(context);
		role.loadFromXML(xml);
		return role;
	}
	
	/**
	 * Factory method to return a role that is associated with an application
	 * @throws MdException 
	 */
	static Role createAssociatedRole(ApplicationMetadataUtility context, IdentityGroup roleObject) throws MdException
	{
		// Check to see if we have already captured this role
		String roleName = null;
		try
		{
			roleName = roleObject.getName();
		}
		catch (RemoteException e)
		{
			throw new UndeclaredThrowableException(e);
		}
		// Roles are keyed by name. Returning the existing instance keeps one Role per name, so a
		// role reached twice is written into the document only once.
		Role role = context.getRoles().get(roleName);

		// The role is already being managed
		if (role != null)
			return role;
		
		// Create a role from the metadata
		role = new Role(context);
		role.loadFromMetadata(roleObject);
		// Registered only after loading succeeds, so a failed load leaves no entry in the map.
		context.getRoles().put(roleName, role);
		return role;
	}
	
	/**
	 * Method to create the role object based on metadata
	 * 
	 * @throws MdException 
	 */
	private void loadFromMetadata(IdentityGroup roleObject) throws MdException
	{
		// Get the basic data
		try
		{
			_name 				= roleObject.getName();
			_displayName 		= roleObject.getDisplayName();
			_desc 				= roleObject.getDesc();
		}
		catch (RemoteException e)
		{
			throw new UndeclaredThrowableException(e);
		}
		
		// Create the element
		_roleElement = _context._sourceDocument.createElement("Role");
		_roleElement.setAttribute("Name", _name);
		_roleElement.setAttribute("Desc", _desc);
		        
        // Set the display name
        if ((_displayName != null) && (_displayName.length() > 0))
        {
        	// DisplayName is written only when it is non-empty and differs from Name.
        	if (! _displayName.equals(_name))
        		_roleElement.setAttribute("DisplayName", _displayName);
        }

		// Add the role to the document
		_context._sourceDocument.getLastChild().appendChild(_roleElement);
		
		// Create a member element to add members to
		Element  members = _context._sourceDocument.createElement("Members");
		_roleElement.appendChild(members);
		
		// Load the members
		loadMembersFromMetadata(roleObject, members);
		
		// Create a contributing roles element
		Element contributingRoles = _context._sourceDocument.createElement("ContributingRoles");
		_roleElement.appendChild(contributingRoles);
		
        try
        {
            AssociationList identities = roleObject.getIdentityGroups();

            // Identity groups whose public type is not "Role" are skipped.
            for (Iterator<?> iter = identities.iterator(); iter.hasNext(); )
            {
                IdentityGroup role = (IdentityGroup)iter.next();
                
                // Ensure it is a role and not a group
                if (role.getPublicType().equals("Role"))
                {
                	_contributingRoles.add(new RoleReference(role.getName()));
                	
                    Element e = _context._sourceDocument.createElement("Role");
                    e.setAttribute("Name", role.getName());
        			contributingRoles.appendChild(e);
                }
            }
        }
        catch (RemoteException e)
        {
            throw new UndeclaredThrowableException(e);
        }
        
		// Add it to the log
		_context.getLogger().info(Message.format(RB.getResources(), "Role.RoleFound.fmt.log", _name)); // $NON-NLS-1$
	}
	
	/**
	 * Method to add a capability to the role
	 */
	void addCapability(String id)
	{
		// The id is always recorded, even when there is no XML element to update.
		_capabilities.add(new CapabilityReference(id));
		
		if (_roleElement != null)
		{
			if (_capabilitiesElement == null)
			{
				_capabilitiesElement = _context._sourceDocument.createElement("Capabilities");
				_roleElement.appendChild(_capabilitiesElement);
			}
			
			Element e = _capabilitiesElement.getOwnerDocument().createElement("Capability");
			e.setAttribute("CapabilityId", id);
			_capabilitiesElement.appendChild(e);
		}
	}

	/**
	 * Internal method to create a role based on XML
	 */
	private void loadFromXML(Element xml)
	{
		getCommonAttributes(xml);
		
		// Process the child nodes
		NodeList nodes = xml.getChildNodes();
		// Only element children are considered. Text nodes and unknown tags are ignored.
		for (int i = 0; i < nodes.getLength(); i ++)
		{
			Node node = nodes.item(i);
			
			if (node.getNodeType() == Node.ELEMENT_NODE)
			{
				Element element = (Element)node;
				String name = element.getTagName();
				
				if (name.equals("Capabilities"))
					processCapabilities(element);
				else if (name.equals("ContributingRoles"))
					processContributingRoles(element);
				else if (name.equals("Members"))
					processMembers(element);
			}
		}
	}

	/**
	 * Method to process the associated capabilities
	 */
	private void processCapabilities(Element capabilities)
	{
		// Process the child nodes
		NodeList nodes = capabilities.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i ++)
		{
			Node node = nodes.item(i);
			
			if (node.getNodeType() == Node.ELEMENT_NODE)
			{
				Element element = (Element)node;
				String name = element.getTagName();
				
				if (name.equals("Capability"))
					_capabilities.add(new CapabilityReference(element.getAttribute("CapabilityId")));
			}
		}
	}
	
	/**
	 * Internal utility class to represent a capability reference
	 */
	private class CapabilityReference
	{
		String  _capabilityId	= null;
		
		CapabilityReference(String id) { _capabilityId = id; }
		
		String getId() { return _capabilityId; }
	}
	
	/**
	 * Method to process the contributing roles
	 */
	private void processContributingRoles(Element contributingRoles)
	{
		// Process the child nodes
		NodeList nodes = contributingRoles.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i ++)
		{
			Node node = nodes.item(i);
			
			if (node.getNodeType() == Node.ELEMENT_NODE)
			{
				Element element = (Element)node;
				String name = element.getTagName();
				
				if (name.equals("Role"))
					_contributingRoles.add(new RoleReference(element.getAttribute("Name")));
			}
		}
	}

	/**
	 * Internal utility class to represent a role reference
	 */
	private class RoleReference
	{
		String _name	= null;
		
		RoleReference(String name) { _name = name; }
	}

	/**
	 * Method to add any external references
	 * @throws MdException 
	 */
	void addExternalReferences() throws MdException
	{
		// _jomaObject must already be set before this is called.
		IdentityGroup identity = _jomaObject;
		
		try
		{
			// Update the members as well
			super.addExternalReferences();
			
			// We will be removing items from the copy
			List<RoleReference> contributingRoles = new ArrayList<RoleReference>(_contributingRoles);
			
			// Get all the contributing roles currently associated with an existing object
			AssociationList l = identity.getIdentityGroups();
			// A new object has no existing associations to match, so every reference is treated as
			// one to add.
			if (!identity.isNewObject())
			{
				for (Iterator<?> iter = l.iterator(); iter.hasNext(); )
				{
					IdentityGroup role = (IdentityGroup)iter.next();
					
					// See if this is in our list
					for (RoleReference ref : contributingRoles)
					{
						// Name and type match case-insensitively. The break after remove ends the
						// inner iteration over the list it just modified.
						if (role.getName().equalsIgnoreCase(ref._name) && role.getPublicType().equalsIgnoreCase("Role"))
						{
							// This is already attached to the object
							contributingRoles.remove(ref);
							break;
						}
					}
				}
			}
			
			// Add any required
			for (RoleReference ref : contributingRoles)
			{
				// Get the referenced role
				List<?> roles = find(identity.getObjectStore(), "IdentityGroup", ref._name); // $NON-NLS-1$
				
				if (roles.size() == 1)
				{
					IdentityGroup role = (IdentityGroup)roles.get(0);
					
					// This type check is case-sensitive, unlike the match above.
					if (role.getPublicType().equals("Role"))
						l.add(roles.get(0));
					else
					{
						_context.getLogger().error(Message.format(RB.getResources(), "Role.NotARole.fmt.log", ref._name, _name)); // $NON-NLS-1$
						_context.declareError();
					}
				}
				else if (roles.size() == 0)
				{
					// The role may be a member of the same application so see if we have captured it
					Role desiredRole = _context.getRoles().get(ref._name);
					if (desiredRole != null)
					{
						if (desiredRole._jomaObject != null)
							l.add(desiredRole.getJomaObject());
						else
						{
							_context.getLogger().error(Message.format(RB.getResources(), "Role.RefNotCreated.fmt.log", ref._name, _name)); // $NON-NLS-1$
							_context.declareError();
						}
					}
					else
					{
						// A reference that cannot be found anywhere is only a warning, not an
						// error.
						_context.getLogger().warn(Message.format(RB.getResources(), "Role.RoleNotFound.fmt.log", ref._name, _name)); // $NON-NLS-1$
						_context.declareWarning();
					}
				}
			}
		}
		catch (RemoteException e)
		{
			throw new UndeclaredThrowableException(e);
		}
	}

	/**
	 * Method to grant the capabilities to the role
	 */
	void grantCapabilities(ISecurityAdmin iSecAdmin, Application application)
	{
		// If there is no metadata just return - there was an error
		if (_jomaObject == null)
			return;
		
		// Create the default rule
		String rule[][] = { { "Role", _name, "G", "Execute", "" } }; // $NON-NLS-1$ // $NON-NLS-2$ // $NON-NLS-3$ // $NON-NLS-4$ // $NON-NLS-5$
		
		// Set our return code
		int grants = 0;
		// attempts counts every capability, including ones not found. Example: 3 capabilities with
		// 1 missing gives grants 2 and attempts 3, which produces the failure summary. With zero
		// capabilities, no summary is logged.
		int attempts = 0;
		
		// Now loop through the collection
		for (CapabilityReference capRef : _capabilities)
		{
			attempts ++;
			
			// Get the named capability
			Capability capability = application.getCapability(capRef.getId());
			
			if (capability == null)
			{
				_context.getLogger().error(Message.format(RB.getResources(), "Role.GrantFailed.fmt.log", capRef.getId(), _name)); // $NON-NLS-1$
				_context.getLogger().error("  " + RB.getStringResource("Role.CapabilityNotFound.log")); // $NON-NLS-1$ // $NON-NLS-2$
				_context.declareError();
				continue;
			}
			
			String objectURN;

			try
			{
				objectURN = "omsobj:ApplicationAction/" + capability.getJomaObject().getId(); // $NON-NLS-1$
			}
			catch (RemoteException e)
			{
				// A remote failure here aborts the whole loop, unlike a grant failure below, which
				// affects only the current capability.
				throw new UndeclaredThrowableException(e);
			}

			if (_context.isDebug())
				_context.getLogger().debug("Granting capability " + capability.getId() + " to role " + _name); // $NON-NLS-1$ // $NON-NLS-2$ // $NON-NLS-3$ // $NON-NLS-4$
			
			// Just go to the next if no execute is set
			if (_context.isNoExecute())
			{
				// In no-execute mode the grant is counted as done, so the summary reports it would
				// succeed.
				grants ++;
				continue;
			}
			
			try
			{
				iSecAdmin.SetAuthorizationsOnObj("", objectURN, 0, rule);
				grants ++;
			}
			catch (Exception e)
			{
				_context.getLogger().error(Message.format(RB.getResources(), "Role.GrantFailed.fmt.log", capRef.getId(), _name)); // $NON-NLS-1$
				_context.getLogger().error("  " + e.getLocalizedMessage());
				_context.declareError();
			}
		}
		
		// Add a summary
		if (attempts > 0)
		{
			if (grants == attempts)
			{
				if (_context.isNoExecute())
					_context.getLogger().info(Message.format(RB.getResources(), "Role.GrantWouldSucceed.fmt.log", new Integer(grants), _name)); // $NON-NLS-1$
				else
					_context.getLogger().info(Message.format(RB.getResources(), "Role.GrantSucceeded.fmt.log", new Integer(grants), _name)); // $NON-NLS-1$				
			}
			else
			{
				_context.getLogger().error(Message.format(RB.getResources(), "Role.GrantFailedSummary.fmt.log", new Integer(grants), new Integer(attempts), _name)); // $NON-NLS-1$
				_context.declareError();
			}
		}
	}
}
