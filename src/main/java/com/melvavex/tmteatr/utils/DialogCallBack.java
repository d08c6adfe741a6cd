/*
 * Button callbacks for showDialogWithCancelOption; only okPressed must be implemented.
 */
package com.melvavex.tmteatr.utils;

public abstract class DialogCallBack {
	//Overridden methods
	public abstract void okPressed();

	void cancelPressed() {
	}

	public void okPressed(String string){

	}
}
