package com.ralnoro.metadata.logical.visuals;

/**
 * The hook below does nothing unless a subclass overrides it to enable or disable properties based
 * on other properties.
 */
public abstract class AbstractConfigPanel implements ConfigPanelInterface{
	
		/** Provides a hook to enable or disable the value of properties based on the value of known other properties. */
		public void validateInitValue(Config.Element element, Object value){
		    // Normal implementation is a no-op.
		}
}
