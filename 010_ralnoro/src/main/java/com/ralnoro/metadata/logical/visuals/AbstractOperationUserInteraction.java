/*
 * Holds an operation's cancelled and continue-with-prompting flags and turns a message request
 * into a dialog, leaving progress reporting to subclasses. The cancelled flag starts false and
 * continue-with-prompting starts true. displayMessage chooses the dialog by which choice-set array
 * it receives, then maps the pressed button back into its own return codes.
 */
package com.ralnoro.metadata.logical.visuals;

import com.ralnoro.metadata.logical.OperationUserInteractionInterface;
import com.ralnoro.workspace.MessageUtil;

import javax.swing.JOptionPane;

abstract public class AbstractOperationUserInteraction implements OperationUserInteractionInterface{

	private boolean _operationCancelled;
	
	/** If true it means some action should be taken after prompting the user. */
	private boolean _continueOperationWithPrompting = true;
	
	public boolean isOperationCancelled() {
		return _operationCancelled;
	}

	public void setOperationCancelled(boolean value) {
		_operationCancelled = value;
	}
	
	public boolean continueOperationWithPrompting(){
		return _continueOperationWithPrompting;
	}

	public void setContinueOperationWithPrompting(boolean value){
		_continueOperationWithPrompting = value;
	}

	/**
	 * Update progress on an operation.
	 * 
	 * @param progressText text to display to the user.
	 */
	public abstract void updateProgress(String progressText);

	
	public int displayMessage(String title, String messageText, int messageType, int[] choiceSet){

		// Choice sets are matched by reference, so callers must pass the interface's own constant
		// arrays; an equal copy falls through to the exception at the end.
		if(choiceSet == OK_OKTOALL_CANCEL_CHOICE_SET){
			int buttonSelected = UtilGui.displayYesYesToAllNoDialog(messageText, title, 3, 1);
			int retVal;
			// Button indexes 0, 1 and 2 are returned unchanged; any other index throws instead of
			// being passed on.
			switch (buttonSelected){
				case 0: retVal = 0; break;
				case 1: retVal = 1; break;
				case 2: retVal = 2; break;
				default: throw new IllegalStateException("Logic error - unexpected button value returned: " + buttonSelected + ".");
			}
			return retVal;
		}	
		
		if(choiceSet == YES_NO_CANCEL_CHOICE_SET){
			int messageTypeForMessageUtil;
			// messageType is remapped before calling MessageUtil: 0 becomes 1, 1 becomes 2, 2
			// becomes 0 and 3 stays 3; any other value throws.
			switch (messageType){
				case 0: messageTypeForMessageUtil = 1; break;
				case 1: messageTypeForMessageUtil = 2; break;
				case 2: messageTypeForMessageUtil = 0; break;
				case 3: messageTypeForMessageUtil = 3; break;
				default: throw new IllegalStateException("Logic error - illegal value specified for messageType " + messageType + ".");
			}
			int retVal = MessageUtil.displayMessage(messageText, title, messageTypeForMessageUtil, 1);
			// Replies 0 and 2 pass through, while reply 1 is returned as 3.
			if(retVal == 0){
				retVal = 0;
			}else if(retVal == 1){
				retVal = 3;
			}else if(retVal == 2){
				retVal = 2;
			}else{
				throw new IllegalStateException("Logic error - unexpected button value returned: " + retVal + ".");
			}
			return retVal;
		}	
		
		if(choiceSet == OK_CHOICE_SET){
			// This branch always uses the error style, whatever messageType says, and always
			// returns 0.
			JOptionPane.showMessageDialog(null, messageText, title, JOptionPane.ERROR_MESSAGE);
			return 0;
		}

		throw new IllegalStateException("Logic error - choice set not known.");
	}
	
	public boolean isUserInteractionSupported(){
		return true;
	}
}
