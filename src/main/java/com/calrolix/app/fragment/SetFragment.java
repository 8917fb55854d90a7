/*
 * Lets the user pick a device model and a baud rate from pop-up lists shown under two text fields.
 * Each image button builds a fresh ListView and list and shows them in a PopupWindow below its
 * field. Tapping a row copies that text into the field and dismisses the popup. pullList, mAdapter
 * and pw are shared by both pickers and replaced whenever one opens. The root view is cached, so
 * the fields keep their text across view recreation.
 */
package com.calrolix.app.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calrolix.app.cskg.R;

import java.util.ArrayList;
import java.util.List;

public class SetFragment extends Fragment {
	
	/**
	 * Static so that EquipmentFragment can read the chosen model; it points at the field of the
	 * view built by the latest initView.
	 */
	public static TextView etNumber;
	private TextView etNumber1;
	private ImageButton imageButton;
	private ImageButton imageButton1;
	/**
	 * Popup currently open; a row tap dismisses whichever popup was created last.
	 */
	private PopupWindow pw;
	private List<String> pullList;
	private SpinnerAdapter mAdapter;
	private View view;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState){
		// A view can have only one parent, and adding the cached view while it still has one would
		// throw IllegalStateException, so it is detached first.
		if(view!=null){
			//缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除
			ViewGroup parent=(ViewGroup) view.getParent();
			if(parent!=null){
				parent.removeView(view);
			}
		}else {
			view =inflater.inflate(R.layout.set_layout, container, false);
			// Runs only on first inflation, so the field references stay bound to the cached view.
			initView(view);
		}
		return view;
	}
	protected void initView(View view){
		etNumber = (TextView) view.findViewById(R.id.et_set);
		etNumber1= (TextView) view.findViewById(R.id.et_set1);
		imageButton=(ImageButton)view.findViewById(R.id.set_spinner_btn);
		imageButton1=(ImageButton)view.findViewById(R.id.set_spinner_btn1);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The buttons were found in onCreateView, which runs before onActivityCreated, so they are
		// non-null here.
		imageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPullList(v);
			}
		
		});
		imageButton1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showPullList1(v);
			}
		});
	}
		/**
		 * 波特率设置
		 */
		public void showPullList1(View view) {
			ListView mListView = initListView1();

			int pullEtWidth = etNumber1.getWidth();
			// The popup is 4 px narrower than the field and shifted 2 px right, which centres it.
			// For a field 300 px wide, the popup is 296 px wide with 2 px to spare on each side,
			// and it sits 5 px below the field.
			pw = new PopupWindow(mListView, pullEtWidth - 4, 140);
			pw.setFocusable(true);
			pw.setOutsideTouchable(true);
			// A background drawable is set so that, together with outside touchability, a touch
			// outside the popup dismisses it.
			pw.setBackgroundDrawable(new BitmapDrawable());
			pw.showAsDropDown(etNumber1, 2, 5);
		}

		private ListView initListView1() {
			ListView mListView = new ListView(getActivity());
			mListView.setBackgroundResource(R.drawable.listview_background);
			mListView.setVerticalScrollBarEnabled(false);
			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {
					// The position indexes the list built for this ListView, so tapping position 1
					// sets the field to "12000".
					String number=pullList.get(position);
					etNumber1.setText(number);
					pw.dismiss();
				}
			});
			// Rebuilt on every open; SpinnerAdapter reads this shared field, so the rows shown
			// follow the latest list.
			pullList = new ArrayList<String>();
			pullList.add("9600");
			pullList.add("12000");
			mAdapter = new SpinnerAdapter();
			mListView.setAdapter(mAdapter);
			return mListView;
		}

		/**
		 * 型号设置
		 */
		public void showPullList(View view) {
		ListView mListView = initListView();

		int pullEtWidth = etNumber.getWidth();
		// This popup is taller than the baud list to fit twelve model rows, and its scroll bar is
		// enabled.
		pw = new PopupWindow(mListView, pullEtWidth - 4, 780);
		pw.setFocusable(true);
		pw.setOutsideTouchable(true);
		pw.setBackgroundDrawable(new BitmapDrawable());
		pw.showAsDropDown(etNumber, 2, 5);
	}

	private ListView initListView() {
		ListView mListView = new ListView(getActivity());
		mListView.setBackgroundResource(R.drawable.listview_background);
		mListView.setVerticalScrollBarEnabled(true);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				String number=pullList.get(position);
                etNumber.setText(number);
			    pw.dismiss();
			    }
			});
		pullList = new ArrayList<String>();
		pullList.add("CW3-EA");
        pullList.add("CW3-EP");
        pullList.add("CW3-EQ");
        pullList.add("CW3-EG");
        pullList.add("CW3-EN");
        pullList.add("CW3-ER");
        pullList.add("CW3-ENF");
        pullList.add("CW3X-EAX");
        pullList.add("CW3X-EPX");
        pullList.add("CW3X-EQX");
        pullList.add("CW3X-EGX");
        pullList.add("CW3X-ENX");
		mAdapter = new SpinnerAdapter();
		mListView.setAdapter(mAdapter);
		return mListView;
	}

	/**
	 * Reads the outer pullList on every call, so the row count and row text always follow the list
	 * assigned last. getItem and getItemId return placeholders, so the click handlers read
	 * pullList directly.
	 */
	private class SpinnerAdapter extends BaseAdapter{
		@Override
		public int getCount() {
			return pullList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			NumberHolder mHolder = null;
			// A new row is inflated and gets its holder only when there is no recycled view; a
			// recycled row reuses the holder stored in its tag.
			if (convertView == null) {
				convertView = View.inflate(getContext(), R.layout.listview_item,null);
				mHolder = new NumberHolder();
				mHolder.tvNumber = (TextView) convertView
						.findViewById(R.id.tv_listview_item_number);
				convertView.setTag(mHolder);
			} else {
				mHolder = (NumberHolder) convertView.getTag();
			}
			mHolder.tvNumber.setText(pullList.get(position));
			return convertView;
		}

	}

	/**
	 * Caches the row's TextView, so findViewById runs once per inflated row rather than on every
	 * bind.
	 */
	class NumberHolder {
		TextView tvNumber;
	}
	}
