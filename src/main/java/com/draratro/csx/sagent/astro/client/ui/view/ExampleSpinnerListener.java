/*
 * Copies the chosen debug example into the layout's sentence input box, and turns the first
 * Schedule example into a concrete time first.
 */
package com.draratro.csx.sagent.astro.client.ui.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

final class ExampleSpinnerListener implements AdapterView.OnItemSelectedListener {
	final SAgentClientLayout layout;

	ExampleSpinnerListener(final SAgentClientLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onItemSelected(final AdapterView<?> parent, final View view,
			final int pos, final long id) {

		String example = (String) ((Spinner) parent).getSelectedItem();
		// For the first entry of the Schedule domain, the example text is used as a
		// SimpleDateFormat pattern and formatted with the current time plus six minutes. For
		// example, a pattern containing HH:mm at 10:00 gives 10:06.
		if ("Schedule".equals((String) layout.domainSpinner.getSelectedItem())
				&& pos == 0) {
			final SimpleDateFormat fmt = new SimpleDateFormat(example,
					Locale.getDefault());
			Calendar future = Calendar.getInstance(Locale.getDefault());
			future.add(Calendar.MINUTE, 6);

			example = fmt.format(future.getTime());
		}
		layout.sentenceInput.setText(example);
	}

	@Override
	public void onNothingSelected(final AdapterView<?> parent) {
	}
}
