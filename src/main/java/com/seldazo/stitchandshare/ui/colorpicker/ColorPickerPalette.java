/*
 * Lays out color swatches as a table of rows of `columns` swatches, padding the last row with
 * empty placeholders so every row has the same width. configure must run before setColors, because
 * it supplies the column count, the pixel size and margin, the listener given to each swatch, and
 * the description format strings. Each setColors call rebuilds the whole table and marks every
 * swatch whose color equals the selected color.
 */
package com.seldazo.stitchandshare.ui.colorpicker;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.seldazo.stitchandshare.R;

public class ColorPickerPalette extends TableLayout {
	public ColorSwatch.OnColorSelectedListener listener;
	private int columns;
	private int swatchSize;
	private int swatchMargin;

	private String swatchDescription;
	private String selectedSwatchDescription;

	private boolean compactDescriptions;

	public ColorPickerPalette(Context context) {
		super(context);
	}

	public ColorPickerPalette(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private TableRow createRow() {
		final TableRow row = new TableRow(getContext());
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		row.setLayoutParams(params);
		return row;
	}

	private ColorSwatch createSwatch(int color, int selectedColor, boolean elevateCheck) {
		ColorSwatch view = new ColorSwatch( getContext(), color, color == selectedColor, elevateCheck, listener);
		TableRow.LayoutParams params =
				new TableRow.LayoutParams(swatchSize, swatchSize);
		params.setMargins(swatchMargin, swatchMargin, swatchMargin, swatchMargin);
		view.setLayoutParams(params);
		return view;
	}

	// Odd rows are numbered right to left, so the spoken index follows a serpentine order.
	private void applyContentDescription(int row, int index, int rowElementIndex, boolean colorFound, View swatch, String[] colorContentDescriptions) {
		String format;
		int visualIndex;
		// Caller-supplied descriptions are used only for the positions the array covers. A shorter
		// array falls back to the computed text for the remaining swatches.
		if (colorContentDescriptions != null && colorContentDescriptions.length > index) {
			format = colorContentDescriptions[index];
		} else {
			if (row % 2 == 0) {
				visualIndex = index + 1;
			} else {
				// Example with columns = 4: row 1 holds indexes 4 to 7. rowElementIndex 0 gives
				// (1+1)*4-0 = 8 and rowElementIndex 3 gives 5, so the leftmost swatch is spoken as
				// 8 and the rightmost as 5.
				visualIndex = (row + 1) * columns - rowElementIndex;
			}
			if (colorFound) {
				format = String.format(selectedSwatchDescription, visualIndex);
			} else {
				format = String.format(swatchDescription, visualIndex);
			}
		}
		swatch.setContentDescription(format);
	}

	private static void addToRow(TableRow row, View view, int row2) {
		row.addView(view);
	}

	private ImageView createPlaceholder() {
		ImageView placeholder = new ImageView(getContext());
		TableRow.LayoutParams params = new TableRow.LayoutParams( swatchSize, swatchSize);
		params.setMargins(swatchMargin, swatchMargin, swatchMargin, swatchMargin);
		placeholder.setLayoutParams(params);
		return placeholder;
	}

	public void configure(int size, int columns, boolean swatchDescription, ColorSwatch.OnColorSelectedListener listener) {
		this.columns = columns;
		final Resources res = getResources();
		// Any size other than 1 selects the small dimensions.
		if (size == 1) {
			this.swatchSize = res.getDimensionPixelSize(R.dimen.color_swatch_large);
			this.swatchMargin = res.getDimensionPixelSize(R.dimen.color_swatch_margins_large);
		} else {
			this.swatchSize = res.getDimensionPixelSize(R.dimen.color_swatch_small);
			this.swatchMargin = res.getDimensionPixelSize(R.dimen.color_swatch_margins_small);
		}
		this.listener = listener;
		this.compactDescriptions = swatchDescription;
		this.swatchDescription = res.getString(R.string.color_swatch_description);
		this.selectedSwatchDescription = res.getString(R.string.color_swatch_description_selected);
	}

	public void setColors(int[] colorsArray, int selectedColor) {
		setColors(colorsArray, selectedColor, null);
	}

	/**
	 * Set the swatch colors in this palette.
	 * 
	 * @param colorsArray Colors to display in the palette.
	 * @param selectedColor The currently selected color.
	 */
	public void setColors(int[] colorsArray, int selectedColor, String[] colorContentDescriptions) {
		// A null array leaves the current swatches in place. An empty array clears the table and
		// adds nothing.
		if (colorsArray == null) {
			return;
		}

		removeAllViews();

		TableRow row = createRow();
		int i = 0;
		int rowElementIndex = 0;
		int index = 0;
		for (int color : colorsArray) {
			boolean colorFound = color == selectedColor;
			// elevateCheck is true from the third swatch on, and only when compactDescriptions is
			// false.
			View swatch = createSwatch(color, selectedColor, index >= 2 && !compactDescriptions);
			applyContentDescription(i, index, rowElementIndex, colorFound, swatch, colorContentDescriptions);

			addToRow( row, swatch, i);
			index++;
			rowElementIndex++;
			if (rowElementIndex == columns) {
				addView(row);
				row = createRow();
				i++;
				rowElementIndex = 0;
			}
		}

		// Example with 10 colors and 4 columns: the loop adds two full rows, and the third row
		// holds 2 swatches plus 2 placeholders. When the count divides evenly, no extra row is
		// added.
		if (rowElementIndex > 0) {
			for (int swatch = rowElementIndex; swatch != columns; swatch++) {
				addToRow(row, createPlaceholder(), i);
			}
			addView(row);
		}
	}
}
