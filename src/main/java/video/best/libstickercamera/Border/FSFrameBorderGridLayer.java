/*
 * Shows border frames as a horizontal strip of 60x60 items and reports which one the user taps.
 * setListAdapter copies every resource from a BorderFrameList into an ItemListAdapter, marks the
 * stored pos as selected and makes this view the list's click handler. onItemClick then looks the
 * tapped frame up in the same BorderFrameList, moves the highlight and passes the frame to the
 * registered ItemClickListener. setPos must come before setListAdapter to affect the first
 * highlight, and a listener must be registered before the first tap.
 */
package video.best.libstickercamera.Border;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import org.obvivex.lib.resource.BaseResource;
import org.obvivex.lib.util.ScreenInfoUtil;
import org.obvivex.lib.resource.widget.WBHorizontalListView;

import video.best.libstickercamera.R;
import video.best.libstickercamera.Border.frame.BorderFrameList;
import video.best.libstickercamera.Border.frame.BorderFrame;
import video.best.libstickercamera.view.adapter.ItemListAdapter;

/**
 * Horizontal picker of border frames; the (Context) and (Context, AttributeSet) constructors inflate
 * the layout, while the three-argument one leaves listView null and setListAdapter would throw.
 */
public class FSFrameBorderGridLayer extends FrameLayout implements
		AdapterView.OnItemClickListener {

	/**
	 * Found by id itemList in the inflated bar_bmenu_layer layout.
	 */
	private WBHorizontalListView listView;
	/**
	 * Kept so a click position can be turned back into its BorderFrame; positions line up because
	 * items are copied in index order.
	 */
	private BorderFrameList adapter;

	ItemListAdapter gridAdapter;

	/**
	 * Index highlighted when the adapter is built; 0 unless setPos ran first.
	 */
	private int pos;
	private ItemClickListener listener;

	public interface ItemClickListener {
		public void onFrameBorderItemClick(BaseResource info);
	}

	public FSFrameBorderGridLayer(Context context) {
		this(context, null);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// Needs setListAdapter to have run; before that, adapter and gridAdapter are null and this
		// throws.
		BorderFrame info = adapter.getRes(pos);
		gridAdapter.setSelectedPos(pos);
		// Throws NullPointerException if no listener has been registered.
		listener.onFrameBorderItemClick(info);
	}

	public void setListAdapter(BorderFrameList adapter) {
		this.adapter = adapter;
		int count = adapter.getCount();
		// A count of 0 gives a zero-length array and an empty strip.
		BaseResource items[] = new BaseResource[count];
		for (int i = 0; i < count; i++) {
			items[i] = adapter.getRes(i);
		}
		int mViewSize = 60;
		int displayWidth = ScreenInfoUtil.getScreenWidth(getContext());
		// the item spacing is computed per screen width but never applied
		int spacew = 60;
		// Each passing test overwrites the previous one, so the highest threshold exceeded wins: a
		// width of 500 passes 360, 420 and 480 and ends with (500 - 60) / 7 = 62, while 360 or
		// less keeps 60.
		if (displayWidth > 360) {
			int columns = 5;
			spacew = (displayWidth - mViewSize) / columns;
		}

		if (displayWidth > 420) {
			int columns = 6;
			spacew = (displayWidth - mViewSize) / columns;
		}

		if (displayWidth > 480) {
			int columns = 7;
			spacew = (displayWidth - mViewSize) / columns;
		}

		if (displayWidth > 540) {
			int columns = 8;
			spacew = (displayWidth - mViewSize) / columns;
		}

		if (displayWidth > 600) {
			int columns = 9;
			spacew = (displayWidth - mViewSize) / columns;
		}

		if (displayWidth > 660) {
			int columns = 10;
			spacew = (displayWidth - mViewSize) / columns;
		}

		if (displayWidth > 720) {
			int columns = 11;
			spacew = (displayWidth - mViewSize) / columns;
		}

		gridAdapter = new ItemListAdapter(getContext(), items);
		gridAdapter.setItemSize(60, 60);
		// pos is read only here, so a later setPos moves nothing until setListAdapter runs again.
		gridAdapter.setSelectedPos(pos);

		listView.setAdapter(gridAdapter);
		listView.setOnItemClickListener(this);
	}

	public void setOnFrameBorderItemsClickedListener(ItemClickListener l) {
		listener = l;
	}

	public void setPos(int pos) {
		this.pos = pos;
	}

	/**
	 * Inflates the layout and attaches it to this view, then looks up the list; the one-argument
	 * constructor also passes through here.
	 */
	public FSFrameBorderGridLayer(final Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflator = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflator.inflate(R.layout.bar_bmenu_layer, this, true);

		listView = (WBHorizontalListView) this.findViewById(R.id.itemList);
	}

	public FSFrameBorderGridLayer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
