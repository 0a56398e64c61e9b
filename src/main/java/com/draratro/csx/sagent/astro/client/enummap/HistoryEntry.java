/*
 * Persists the chat timeline across sessions and restores it. saveTimeline walks each
 * TimeLineGroup, turns every user, agent, error or notification view into a HistoryEntry,
 * serializes the list, encrypts it with AesCrypto and writes it to the private file "read.bin",
 * storing the two returned key arrays in the settings. restoreTimeline and countEntries read that
 * file, decrypt it with those stored arrays and deserialize it back into the entry list.
 * clearHistory deletes the file and nulls the keys, and is also called whenever encryption or
 * decoding fails. restoreTimeline sets the pre-layout flag, which makes saveTimeline return early
 * until the restore finishes.
 */
package com.draratro.csx.sagent.astro.client.enummap;

import android.content.Context;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draratro.agt.voicecontrol.R;
import com.draratro.csx.sagent.astro.client.setting.SAgentClientSettingActivity;
import com.draratro.csx.sagent.astro.client.smart_connect.util.SmartConnectUtil;
import com.draratro.csx.sagent.astro.client.ui.base.SentenceViewModel;
import com.draratro.csx.sagent.astro.client.ui.view.notification.NotificationView;
import com.draratro.csx.sagent.astro.client.ui.view.errors.ErrorView;
import com.draratro.csx.sagent.astro.client.ui.view.speech.AgentSpeechView;
import com.draratro.csx.sagent.astro.client.ui.view.speech.UserSpeechView;
import com.draratro.csx.sagent.astro.client.ui.view.timeline.TimeLineGroup;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.SAgentClientViewModel;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.errors.ErrorItemModel;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.errors.ErrorRecord;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.notice.NotificationItemModel;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.notice.NotificationRecord;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.recipe.AssistantSentenceModel;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.recipe.UserSentenceModel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class HistoryEntry implements Serializable {
	/**
	 * Packs two values: the low 16 bits hold the child position plus one of the owning group in
	 * the timeline, and the bits above hold the view kind (1 user, 2 agent, 3 error, 5
	 * notification).
	 */
	private int mIndex;
	/**
	 * Displayed speech text; saved as an empty string for error and notification entries.
	 */
	private String sentence;
	private byte[] payload;	// serialized tag of the view, released once it has been used

	private HistoryEntry(int index, String sentence, byte[] object) {
		this.mIndex = index;
		this.sentence = sentence;
		this.payload = object;
	}

	/**
	 * Returns null when Java serialization throws an IOException, so the entry is saved with a
	 * null payload. A null argument still yields bytes that decode back to null.
	 */
	private static byte[] serialize(Object userObj) {
		byte[] retVal = null;
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		ObjectOutputStream oos = null;
		try {
			oos = new ObjectOutputStream(out);
			oos.writeObject(userObj);
			retVal = out.toByteArray();
		} catch (final IOException e) {
			Log.e("SerialUtil", "cnvByteArrayOutput IOException");
		} finally {
			try {
				if (null != oos) {
					oos.close();
				}
				out.close();
			} catch (final IOException e) {
				Log.e("SerialUtil", "cnvByteArrayOutput IOException");
			}
		}
		return retVal;
	}

	/**
	 * Returns null for null input or when reading fails or the class is unknown; callers treat
	 * that null as "no data".
	 */
	private static Object deserialize(byte[] byte_buff) {
		if (byte_buff == null) {
			return null;
		}
		Object retobj = null;
		final ByteArrayInputStream in = new ByteArrayInputStream(byte_buff);
		ObjectInputStream ois = null;

		try {
			ois = new ObjectInputStream(in);
			retobj = ois.readObject();
		} catch (final IOException e) {
			Log.e("SerialUtil", "cnvByteArrayInput IOException");
		} catch (final ClassNotFoundException e) {
			Log.e("SerialUtil", "cnvByteArrayInput ClassNotFoundException");
		} finally {
			try {
				in.close();
				if (null != ois) {
					ois.close();
				}
			} catch (final IOException e) {
				Log.e("SerialUtil", "cnvByteArrayInput IOException");
			}
		}

		return retobj;
	}

	public static void saveTimeline(final Context context, LinearLayout tl) {
		// Skips saving while restoreTimeline is rebuilding the views, so a half-built timeline
		// never overwrites the file.
		if (tl == null || SmartConnectUtil.isPreLayout()) {
			Log.e("SerialUtil", "cnvViewBitmap():mTimeLine = null");
			return;
		}

		final List<HistoryEntry> list = new ArrayList<HistoryEntry>();
		list.clear();

		// Only TimeLineGroup children are read; other children are logged and skipped but still
		// advance i, so saved group numbers can have gaps.
		for (int i = 0; i < tl.getChildCount(); i++) { // TimeLine List
			View v = tl.getChildAt(i);
			if (v instanceof TimeLineGroup) { // TimeLine
				for (int j = 0; j < ((TimeLineGroup) v).getChildCount(); j++) { // TimeLineGroup List
					final View child = ((TimeLineGroup) v).getChildAt(j);

					if (child instanceof UserSpeechView) {
						// User Speech
						final TextView user = (TextView) child.findViewById(R.id.textview_speech);
						final String utext = user.getText().toString();
						final Object userObj = user.getTag();
						final byte[] user_buff = serialize(userObj);
						// For a user view in the third child (i = 2) this gives 3 | 65536 = 65539;
						// the tag is serialized and later read back as a Date.
						final int el_num = ((i + 1) & 0xffff) | (1 << 16);
						list.add(new HistoryEntry(el_num, utext, user_buff));
					} else if (child instanceof AgentSpeechView) {
						// Agent Speech
						final TextView agent_tv = (TextView) child.findViewById(R.id.textview_speech);
						final String utext = agent_tv.getText().toString();
						// Agent entries keep only their text, so their payload is null.
						final int el_num = ((i + 1) & 0xffff) | (2 << 16);
						list.add(new HistoryEntry(el_num, utext, null));
					} else if (child instanceof ErrorView) {
						final TextView errtv = (TextView) child.findViewById(R.id.textView_error_message);
						final byte[] object_buff = serialize(errtv.getTag());
						final int el_num = ((i + 1) & 0xffff) | (3 << 16);
						list.add(new HistoryEntry(el_num, "", object_buff));
					} else if (child instanceof NotificationView) {
						final TextView Nottv = (TextView) child.findViewById(R.id.notification_text_message);
						final byte[] object_buff = serialize(Nottv.getTag());
						final int el_num = ((i + 1) & 0xffff) | (5 << 16);
						list.add(new HistoryEntry(el_num, "", object_buff));
					}
				}
			} else {
				Log.e("SerialUtil", "cnvViewBitmap getChildAt = view");
			}
		}

		// The list is serialized whole and encrypted with the stored salt array. The pair holds
		// the ciphertext first, then the two arrays that restoreTimeline and countEntries pass
		// back to AesCrypto.decrypt.
		final Pair<byte[], Pair<byte[], byte[]>> encPair =
				AesCrypto.encrypt(serialize(list),
						SAgentClientSettingActivity.getSaltKey(context));
		// If encryption yields null, the existing file and its keys are removed rather than kept
		// next to a timeline they no longer match.
		if (encPair != null) {
			final byte[] encmsg = encPair.first;
			OutputStream out = null;
			try {
				out = context.openFileOutput("read.bin", Context.MODE_PRIVATE);
				out.write(encmsg, 0, encmsg.length);
			} catch (final IOException e) {
				Log.e("SerialUtil", "openFileOutput err");
			} finally {
				try {
					if (out != null) {
						out.close();
					}
				} catch (final IOException e) {
					Log.e("SerialUtil", "writeBinaryFile IOException");
				}
			}
			SAgentClientSettingActivity.setIvKey(context, encPair.second.first);
			SAgentClientSettingActivity.setSaltKey(context, encPair.second.second);
		} else {
			// error
			clearHistory(context);
		}
		// Drops the serialized tags once written, so the byte arrays are not held past the save.
		releasePayloads(list);
	}

	// 内部ストレージからバイナリファイルの読み込み
	private static byte[] readHistoryFile(final Context context, final String filename) {
		byte[] retbyte = null;
		// Returns null when the file is missing or a read fails, which the callers then handle as
		// an empty or broken history.
		final File file = new File(context.getFilesDir().getPath() + "/" + filename);

		if (file.exists()) {
			final byte[] buff = new byte[1024]; // 1KB
			InputStream in = null;
			ByteArrayOutputStream out = null;
			try {
				// Fileの読み込み
				in = context.openFileInput(filename);
				out = new ByteArrayOutputStream();

				// Copies the stream in 1 KB chunks until read returns -1, so files of any size are
				// collected whole.
				while (true) {
					int len = 0;
					len = in.read(buff);
					if (len == -1) {
						break;
					}
					out.write(buff, 0, len);
				}
				retbyte = out.toByteArray();
			} catch (final IOException ie) {
				// a failed read leaves the result null
			} finally {
				try {
					if (in != null) {
						in.close();
					}
					if (out != null) {
						out.close();
					}
				} catch (final IOException e) {
					Log.e("SerialUtil", "readBinaryFile IOException");
				}
			}

		}
		return retbyte;
	}

	/**
	 * Nulls each payload before clearing the list, so entries still referenced elsewhere do not
	 * keep the byte arrays.
	 */
	private static void releasePayloads(List<HistoryEntry> list) {
		if (list != null) {
			for (HistoryEntry he : list) {
				he.payload = null;
			}
			list.clear();
		}
	}

	private static int packIndex(int i, int type) {
		return (i & 0xffff) | (type << 16);
	}

	public static void restoreTimeline(final Context context, SAgentClientViewModel viewModel) {
		// Set first so that any saveTimeline triggered by the views added below returns at once;
		// it is reset at the end.
		SmartConnectUtil.setPreLayout(true);
		int page = 1;

		final byte[] decMessage = readHistoryFile(context, "read.bin");
		final byte[] key = SAgentClientSettingActivity.getIvKey(context);
		byte[] iv = SAgentClientSettingActivity.getSaltKey(context);

		// The iv-key setting goes in as the key and the salt setting as the iv, the two arrays
		// saved by saveTimeline.
		final List<HistoryEntry> list = (List<HistoryEntry>) deserialize(AesCrypto.decrypt(decMessage, key, iv));

		if (list != null) {

			for (int i = 0; i < list.size(); i++) {
				final HistoryEntry entry = list.get(i);

				// page starts at 1, so entries of group 1 join the current group; a new group is
				// started only when the group number changes. For group numbers 1, 1, 3 this calls
				// startNewGroup once, before the third entry.
				if (page != (entry.mIndex & 0xffff)) {
					page = (entry.mIndex & 0xffff);
					viewModel.getUiController().startNewGroup();
				}

				// The kind in the upper bits picks the model built; entries of other kinds are
				// ignored.
				if (entry.mIndex >> 16 == 2) {
					// Sagent Message
					SentenceViewModel sentence = new AssistantSentenceModel(null, null);
					sentence.mSentence = entry.sentence;
					viewModel.getUiController().addItem(sentence);
				} else if (entry.mIndex >> 16 == 1) {
					// User Message
					final Date object_date = (Date) deserialize(entry.payload);
					SentenceViewModel sentence = new UserSentenceModel(object_date);
					sentence.mSentence = entry.sentence;
					viewModel.getUiController().addItem(sentence);
				} else if (entry.mIndex >> 16 == 3) {
					// Error Message
					final ErrorRecord er = (ErrorRecord) deserialize(entry.payload);
					ErrorItemModel error = new ErrorItemModel(er.mErrorCode);
					final Date object_date = er.getDate();
					error.record.setDate(object_date);
					viewModel.getUiController().addItem(error);
				} else if (entry.mIndex >> 16 == 5) {
					// Notification Message
					final NotificationRecord nr = (NotificationRecord) deserialize(entry.payload);
					NotificationItemModel notice = new NotificationItemModel();
					notice.setUrl(nr.getURL());
					notice.setSentence(nr.getSentence());
					notice.setType(nr.getType());
					notice.setAction(nr.getAction());
					notice.setDate(nr.getDate());
					viewModel.getUiController().addItem(notice);
				}
				// Each payload is released as soon as its model is built.
				entry.payload = null;
			}
			// The UI controller is told all items are in and redraws only after the whole list has
			// been added.
			viewModel.getUiController().finishAdding();
			viewModel.getUiController().refreshView();
			releasePayloads(list);
		} else {
			// error
			clearHistory(context);
		}
		SmartConnectUtil.setPreLayout(false);
	}

	public static void clearHistory(Context context) {
		final File file = new File(context.getFilesDir().getPath() + "/" + "read.bin");
		boolean result = true;
		// Keys are nulled only when the file exists; a failed delete is only logged.
		if (file.exists()) {
			SAgentClientSettingActivity.setIvKey(context, null);
			SAgentClientSettingActivity.setSaltKey(context, (byte[]) null);
			result = file.delete();
			if (!result) {
				Log.e("SerialUtil", "refreshHistory deletion failure!!");
			}
		}
	}

	public static int countEntries(Context context) {
		int ret = 0;
		final byte[] decMessage = readHistoryFile(context, "read.bin");
		final byte[] key = SAgentClientSettingActivity.getIvKey(context);
		byte[] iv = SAgentClientSettingActivity.getSaltKey(context);

		// Decrypts and decodes the whole file just to count entries; if no list comes back, the
		// history is cleared and 0 is returned.
		final Object obj = deserialize(AesCrypto.decrypt(decMessage, key, iv));

		final List<HistoryEntry> list = (List<HistoryEntry>) obj;

		if (list != null) {
			ret = list.size();
		} else {
			clearHistory(context);
		}
		return ret;
	}
}
