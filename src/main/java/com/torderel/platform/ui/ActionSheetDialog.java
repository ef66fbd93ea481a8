/*
 * Builds a full-width action sheet pinned to the bottom of the screen. The constructor inflates
 * the layout and creates the Dialog once, and addItem collects items in order. Each call to show
 * rebuilds one TextView row per item, then displays the dialog. A row's background depends on its
 * position and the bottomCorners flag, and its text color comes from the item's SheetItemColor,
 * with green as the default. Tapping a row calls its listener with a 1-based position and
 * dismisses the sheet; the cancel row dismisses first and then calls the cancel listener.
 */
package com.torderel.platform.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torderel.platform.R;

import java.util.ArrayList;
import java.util.List;

public class ActionSheetDialog {

	private Context context;
	private Dialog dialog;

	private TextView titleView;
	private TextView cancelView;
	private LinearLayout sheetLayout;
	private LinearLayout contentLayout;
	private ScrollView scrollView;

	private List<SheetItem> items;
	private View.OnClickListener cancelListener;
	private Display display;

	/**
	 * When true, every row but the last gets the middle background and the last gets the bottom
	 * one, so no row gets the top shape.
	 */
	private boolean bottomCorners = false;	//是否下方有圆角

	public class SheetItem {
		String
			text;
		OnItemClickListener
			listener;
		SheetItemColor
			color;

		public SheetItem ( String t, SheetItemColor c, OnItemClickListener l ) {
			this.text = t;
			this.color = c;
			this.listener = l;
		}
	}
	/**
	 * Also hooks dialog cancellation by back key or outside touch, so the listener gets onClick
	 * with a null view; the cancel row passes the clicked view instead.
	 */
	public void setCancelListener(View.OnClickListener listener) {
		cancelListener = listener;
		dialog.setOnCancelListener( new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel( DialogInterface dialog ) {
				listener.onClick(null);
			}
		});
	}

	/**
	 * Each constant holds a hex color string that is later passed to Color.parseColor; setName
	 * changes the shared enum constant, which affects every sheet.
	 */
	public enum SheetItemColor {
		Red("#FD4A2E"), Green("#2dbe60"), Orange("#ff6a00"), GRAY("#787878");

		private String name;

		private SheetItemColor(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}

	/**
	 * The default display is captured once and reused for the sheet's minimum width and for
	 * capping the scroller's height.
	 */
	public ActionSheetDialog ( Context context ) {
		this.context = context;

		WindowManager wm = (WindowManager) context
				.getSystemService( Context.WINDOW_SERVICE );
		display = wm.getDefaultDisplay();
		initView();
	}

	/**
	 * Returns this only for chaining; the constructor ignores the value.
	 */
	private ActionSheetDialog initView() {

		// get the view of dailog and get the view's layout
		LayoutInflater inflater = LayoutInflater.from( context );
		View view = inflater.inflate( R.layout.view_actionsheet, null );
		sheetLayout = (LinearLayout) view
				.findViewById( R.id.layout_actionsheet );
		// set the width for Dialog
		view.setMinimumWidth( display.getWidth() );

		// get the view for content scroller (the scroller on wrap item options)
		scrollView = (ScrollView) view.findViewById( R.id.scroll_content );
		contentLayout = (LinearLayout) view
				.findViewById( R.id.layout_content );

		titleView = (TextView) view.findViewById( R.id.tv_title );

		cancelView = (TextView) view.findViewById( R.id.tv_cancel );
		cancelView.setOnClickListener( new View.OnClickListener() {
			public void onClick( View v ) {
				dialog.dismiss();
				if ( cancelListener != null ) {
					cancelListener.onClick( v );
				}
			}
		} );

		// dialog set its content
		dialog = new Dialog( context, R.style.ActionSheetDialogStyle );
		dialog.setContentView( view );
		Window dialogWindow = dialog.getWindow();
		// Left-bottom gravity with zero x and y offsets pins the sheet to the bottom-left corner;
		// with the minimum width set to the display width, it spans the screen.
		dialogWindow.setGravity( Gravity.LEFT | Gravity.BOTTOM );
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0;
		lp.y = 0;
		dialogWindow.setAttributes( lp );

		dialog.setCancelable( true );
		dialog.setCanceledOnTouchOutside( true );

		return this;
	}

	private void populateItems() {
		// With no items only the title and cancel views are shown.
		if ( items == null || items.size() <= 0 ) return;
		int size = items.size();

		// from 7 items on, limit the scroller to half the screen height
		if ( size >= 7 ) {
			// Example: on a display 1920 px tall with 7 or more items, the scroller is set to 960
			// px tall.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) scrollView
					.getLayoutParams();
			params.height = display.getHeight() / 2;
			scrollView.setLayoutParams( params );
		}

		// The index runs from 1 to size so that it can also serve as the 1-based position given to
		// listeners.
		for ( int i = 1; i <= size; i++ ) {
			final int index = i;
			SheetItem item = items.get( i - 1 );
			String strItem = item.text;
			SheetItemColor color = item.color;
			final OnItemClickListener listener = item.listener;

			TextView textView = new TextView( context );
			textView.setText( strItem );
			textView.setTextSize( 18 );
			textView.setGravity( Gravity.CENTER );

			// background for action item
			if ( size == 1 ) {
				if ( bottomCorners ) {
					textView.setBackgroundResource( R.drawable.actionsheet_bottom_selector );
				} else {
					textView.setBackgroundResource( R.drawable.actionsheet_single_selector );
				}
			} else {
				if ( bottomCorners ) {
					if ( i >= 1 && i < size ) {
						textView.setBackgroundResource( R.drawable.actionsheet_middle_selector );
					} else {
						textView.setBackgroundResource( R.drawable.actionsheet_bottom_selector );
					}
				} else {
					if ( i == 1 ) {
						textView.setBackgroundResource( R.drawable.actionsheet_top_selector );
					} else if ( i < size ) {
						textView.setBackgroundResource( R.drawable.actionsheet_middle_selector );
					} else {
						textView.setBackgroundResource( R.drawable.actionsheet_bottom_selector );
					}
				}
			}

			// color for text font by default green(2dbe60)
			if ( color == null ) {
				textView.setTextColor( Color.parseColor( SheetItemColor.Green.getName() ) );
			} else {
				textView.setTextColor( Color.parseColor( color.getName() ) );
			}

			float scale = context.getResources().getDisplayMetrics().density;
			// Converts 45 dp to pixels with rounding: at density 2.0, 45*2+0.5 = 90.5, which
			// truncates to 90 px.
			int height = (int) ( 45 * scale + 0.5f );
			textView.setLayoutParams( new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, height ) );
			// when item clicked，callback selected.
			textView.setOnClickListener( new View.OnClickListener() {
				@Override
				public void onClick( View v ) {
					listener.onItemClick( index );
					dialog.dismiss();
				}
			} );

			contentLayout.addView( textView );

		}
	}

	/**
	 * Items build up across calls in insertion order; the list is created on first use.
	 */
	public ActionSheetDialog addItem( String text, SheetItemColor color, OnItemClickListener listener ) {
		if ( items == null ) {
			items = new ArrayList<>();
		}
		items.add( new SheetItem( text, color, listener ) );
		return this;
	}

	public void show() {
		// Clearing first lets show be called again without duplicate rows, since populateItems
		// always appends.
		contentLayout.removeAllViews();
		populateItems();
		dialog.show();
	}

	public void dismiss() {
		dialog.dismiss();
	}

	public interface OnItemClickListener {
		void onItemClick( int position );
	}
}
