/*
 * Holds a state value for a bottom or side sheet and posts its callback runnable to the sheet's
 * view. While scheduled is true, further calls only overwrite state and post nothing. The kind set
 * by each constructor decides how the untyped sheetBehavior and callback fields are cast.
 */
package app.sheet.callback;

import android.app.Application;
import android.view.View;

import androidx.activity.d_2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.WeakHashMap;

import viewcompat.ViewCompatState;
import viewcompat.ViewTasks;

public final class SheetStateDispatcher
{
	public int kind;
	public final Object sheetBehavior;
	public final Object callback;
	public int state;
	public boolean scheduled;

	public SheetStateDispatcher(BottomSheetBehavior sheetBehavior)
	{
		this.kind = 0;
		this.sheetBehavior = sheetBehavior;
		this.callback = new d_2(this, 25);
	}

	/**
	 * The int argument is ignored, and the result is the same kind 0 dispatcher.
	 */
	public SheetStateDispatcher(BottomSheetBehavior sheetBehavior, int ignored)
	{
		this(sheetBehavior);
	}

	public SheetStateDispatcher(SideSheetBehavior sideSheetBehavior)
	{
		this.kind = 1;
		this.sheetBehavior = sideSheetBehavior;
		this.callback = new androidx.activity.b_2(this, 6);
	}

	/**
	 * For kind 2, sheetBehavior holds the application context and callback holds an empty list, so
	 * in that case those fields are neither a behavior nor a runnable.
	 */
	public SheetStateDispatcher(Application application)
	{
		this.kind = 2;
		this.callback = new ArrayList();
		this.state = 0;
		this.sheetBehavior = application.getApplicationContext();
	}

	public final void postState(int newState)
	{
		switch(this.kind)
		{
			case 0:
				BottomSheetBehavior sheetBehavior = (BottomSheetBehavior)this.sheetBehavior;
				Reference reference = sheetBehavior.U;
				// If the reference in U is null or cleared, the call is dropped and state keeps
				// its old value.
				if(reference != null && reference.get() != null)
				{
					this.state = newState;
					if(!this.scheduled)
					{
						View view = (View)sheetBehavior.U.get();
						Runnable runnable = (Runnable)this.callback;
						WeakHashMap weakHashMap = ViewCompatState.viewMap;
						ViewTasks.post(view, runnable);
						this.scheduled = true;
					}
				}
				break;
			default:
				SideSheetBehavior sideSheetBehavior = (SideSheetBehavior)this.sheetBehavior;
				Reference reference1 = sideSheetBehavior.o;
				if(reference1 != null && reference1.get() != null)
				{
					this.state = newState;
					if(!this.scheduled)
					{
						View view1 = (View)sideSheetBehavior.o.get();
						Runnable runnable1 = (Runnable)this.callback;
						WeakHashMap weakHashMap1 = ViewCompatState.viewMap;
						ViewTasks.post(view1, runnable1);
						this.scheduled = true;
					}
				}
				break;
		}
	}
}
