package app.ui.click;

import android.view.View;

/**
 * A click listener that forwards clicks together with a fixed position.
 */
public final class PositionClickListener implements View.OnClickListener {

	public final int position;
	public final ItemClickCallback callback;


	/**
	 * The position is fixed at construction; a reused view needs a new listener to report a
	 * different position.
	 */
	public PositionClickListener(ItemClickCallback callback, int position) {
		this.callback = callback;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// A null callback throws here rather than at construction.
		callback.onItemClick(position, v);
	}

	public interface ItemClickCallback {
		void onItemClick(int position, View v);
	}

}
