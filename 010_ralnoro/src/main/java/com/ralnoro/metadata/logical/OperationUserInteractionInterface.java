package com.ralnoro.metadata.logical;

/**
 * How an operation on logical objects talks to its user: progress, prompts and cancelling. The
 * choice sets are compared by reference; displayMessage returns the chosen value of the set.
 */
public interface OperationUserInteractionInterface {
	/** OK (0), OK to all (1), cancel (2). */
	int[] OK_OKTOALL_CANCEL_CHOICE_SET = { 0, 1, 2 };
	/** Yes (0), no (3), cancel (2). */
	int[] YES_NO_CANCEL_CHOICE_SET = { 0, 3, 2 };
	/** OK (0). */
	int[] OK_CHOICE_SET = { 0 };

	boolean continueOperationWithPrompting();

	void setContinueOperationWithPrompting(boolean value);

	int displayMessage(String title, String messageText, int messageType, int[] choiceSet);

	boolean isOperationCancelled();

	void setOperationCancelled(boolean value);

	void updateProgress(String messageText);

	boolean isUserInteractionSupported();

	/** Applies a user's choice to the interaction's state. */
	final class Updater {
		private Updater() {
		}

		/** OK to all stops further prompting; cancel cancels the operation. */
		public static void updateUsingOkOkToAllCancelValue_OkToAllTerminatesPrompting(OperationUserInteractionInterface oui, int choice) {
			if (choice == 1)
				oui.setContinueOperationWithPrompting(false);
			else if (choice == 2)
				oui.setOperationCancelled(true);
		}
	}
}
