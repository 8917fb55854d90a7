/*
 * Hosts five tab fragments in one content area, showing one and hiding the rest on each tab click.
 * It also holds static state that the loading screens read: the settings fragment and the last
 * control-type lookup. The equipment and test tabs open the LoadingActivity check screen and, when
 * LinkFragment has a Bluetooth socket, raise its static read flags; the test tab first tries to
 * connect that socket on a background thread. The back key asks for confirmation, and confirming
 * unpairs every bonded device and then ends the process.
 */
package com.calrolix.app.cskg;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calrolix.app.adapter.EquipmentAdapter;
import com.calrolix.app.fragment.EquipmentFragment;
import com.calrolix.app.fragment.LinkFragment;
import com.calrolix.app.fragment.NativeFragment;
import com.calrolix.app.fragment.SetFragment;
import com.calrolix.app.fragment.TestFragment;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class MainActivity extends FragmentActivity implements View.OnClickListener {
    private FrameLayout frameLayout;
    /**
     * Static so other classes can reach the link tab's icon; it is reassigned each time initView
     * runs.
     */
    public static ImageView linkImage;
    private static final String TAG = MainActivity.class.getSimpleName();
    private Toast toast;
    GridView gridView;
    public static BluetoothSocket btSocket = null;
    private BluetoothAdapter mBluetoothAdapter;
    private FragmentManager fragmentManager;
    EquipmentAdapter adapter;
    private TextView textView,titleTv,etNumber;
    /**
     * Static so the loading activities can check whether the settings page has been opened; it
     * stays null until the settings tab is first chosen. onCreate points it at this activity's
     * own fragment, so a recreated activity does not keep the old one.
     */
    public static SetFragment setFragment;
    /**
     * Holds the result of modelForControlType; index 0 is the model name.
     */
    public static List listControlType  = null;
    private ImageView titleLeftImv, nativeImage, equipmentImage,testImage,setImage;
    private RelativeLayout  nativeLayout, equipmentLayout,linkLayout, testLayout,setLayout;
    private NativeFragment  nativeFragment;
    private EquipmentFragment equipmentFragment;
    private LinkFragment linkFragment;
    private TestFragment testFragment;

    private BluetoothDevice device;
    private List<String> bluetoothDevices;
    private Set<BluetoothDevice> agobluetoothDevices;
    /**
     * ARGB colour values; -1 is 0xffffffff, opaque white.
     */
    private int white = -1;
    private int gray = 0xff7597b3;
    private int dark = 0xff000000;
    /**
     * Holds the result of the most recent removeBond call; each device in the exit loop overwrites
     * it, so only the last one's result remains.
     */
    private boolean isdelete;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main_layout);
        fragmentManager = getSupportFragmentManager();
        // On recreation the manager has restored the tab fragments: use those, not new copies.
        nativeFragment = (NativeFragment) fragmentManager.findFragmentByTag("native");
        equipmentFragment = (EquipmentFragment) fragmentManager.findFragmentByTag("equipment");
        linkFragment = (LinkFragment) fragmentManager.findFragmentByTag("link");
        testFragment = (TestFragment) fragmentManager.findFragmentByTag("test");
        setFragment = (SetFragment) fragmentManager.findFragmentByTag("set");
        initView();
        // Opens on tab 0; if the manager restored the native fragment, it is shown rather than
        // added a second time.
        setChoiceItem(0);
    }
    /**
     * Shared by both buttons of the exit dialog and switched on the button id. Only the positive
     * button has a case, so the negative button does nothing beyond the dialog closing.
     */
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
    {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            switch(which)
            {
                case AlertDialog.BUTTON_POSITIVE :
                    mBluetoothAdapter= BluetoothAdapter.getDefaultAdapter();
                    // Copies the bonded set into an array first, so the loop walks a fixed
                    // snapshot while devices are being unpaired.
                    Object[] lstDevice = mBluetoothAdapter.getBondedDevices().toArray();
                    for(int j=0;j<lstDevice.length;j++)
                    {
                        BluetoothDevice device=(BluetoothDevice)lstDevice[j];
                        String str= device.getAddress();
                        // Fetches the device again by its address, and the reflective call is made
                        // on this object.
                        BluetoothDevice btDev = mBluetoothAdapter.getRemoteDevice(str);
                        Boolean returnValue = false;
                        try {
                            // removeBond is looked up by name through reflection. If it is missing
                            // or throws, the exception is printed and the loop goes on to the next
                            // device.
                            Method removeBondMethod = BluetoothDevice.class.getMethod("removeBond");
                            returnValue = (Boolean) removeBondMethod.invoke(btDev);
                            isdelete = returnValue.booleanValue();
                        } catch (NoSuchMethodException e) {
                            e.printStackTrace();
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        }

                    }
                    // Ends the whole process right after the loop, without finishing the
                    // activities first.
                    System.exit(0);
                    break;
            }
        }
    };
    public boolean dispatchKeyEvent( KeyEvent event)
    {
        // Only the first key-down of the back key opens the dialog; repeats while held and the
        // key-up do not. The event is still passed to the superclass afterwards, so the default
        // back handling also runs.
        if(event.getKeyCode()==KeyEvent.KEYCODE_BACK&&event.getAction()==KeyEvent.ACTION_DOWN&&event.getRepeatCount()==0)
        {
            AlertDialog isExit = new AlertDialog.Builder(this).create();
            isExit.setTitle("系统提示");
            isExit.setMessage("确定要退出吗");
            // setButton and setButton2 set the positive and negative buttons.
            isExit.setButton("确定", listener);
            isExit.setButton2("取消", listener);
            isExit.show();
        }
        return super.dispatchKeyEvent(event);
    }
    /**
     * Looks up the views once. Each of the five tab layouts gets this activity as its click
     * listener, and onClick routes the click by view id.
     */
    private void initView() {
        titleTv = (TextView) findViewById(R.id.title_text_tv);
        gridView = (GridView) findViewById(R.id.gridview);
        textView = (TextView) findViewById(R.id.et_set);
        //ImageView
        nativeImage = (ImageView) findViewById(R.id.native_image);
        equipmentImage = (ImageView) findViewById(R.id.equipment_image);
        linkImage = (ImageView) findViewById(R.id.link_image);
        testImage = (ImageView) findViewById(R.id.test_image);
        setImage = (ImageView) findViewById(R.id.set_image);
        //RelativeLayout
        nativeLayout = (RelativeLayout) findViewById(R.id.native_layout);
        equipmentLayout = (RelativeLayout) findViewById(R.id.equipment_layout);
        linkLayout = (RelativeLayout) findViewById(R.id.link_layout);
        testLayout = (RelativeLayout) findViewById(R.id.test_layout);
        setLayout = (RelativeLayout) findViewById(R.id.set_layout);
        //OnClickListener
        nativeLayout.setOnClickListener(this);
        equipmentLayout.setOnClickListener(this);
        linkLayout.setOnClickListener(this);
        testLayout.setOnClickListener(this);
        setLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.native_layout:
                setChoiceItem(0);
                break;
            case R.id.equipment_layout:
                setChoiceItem(1);
                // startActivity only queues the check screen, and its own checks start two seconds
                // later, so the code below runs before them.
                Intent  i = new Intent();
                i.setClass(MainActivity.this,LoadingActivity.class);
                startActivity(i);
                // With a connected socket, it raises the info read flag and then sleeps one second
                // on the UI thread.
                if (LinkFragment.btSocket != null && LinkFragment.btSocket.isConnected()){
                    LinkFragment.infodataReadFlag = true;
                    try {  Thread.sleep(1000);} catch (InterruptedException e) {e.printStackTrace();}
                    if (setFragment != null) {
                    }
                }
                break;
            case R.id.link_layout:
                setChoiceItem(2);
                break;
            case R.id.test_layout:
                setChoiceItem(3);
                Intent  intent = new Intent();
                intent.setClass(MainActivity.this, LoadingActivity.class);
                startActivity(intent);
                // If the socket is not connected yet, it tries to connect once. connect() blocks
                // until it succeeds or throws, so this runs off the main thread; on failure it
                // shows a toast (posted back to the main thread) and closes the socket.
                if (LinkFragment.btSocket != null){
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // connect() is called only for a socket that is not connected yet;
                                // an already connected socket goes straight to the flag check
                                // below.
                                if (!LinkFragment.btSocket.isConnected()){
                                    LinkFragment.btSocket.connect();
                                }
                            } catch (IOException e) {
                                try {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            View toastRoot = getLayoutInflater().inflate(R.layout.toast_layout, null);
                                            if (toast != null) {
                                                toast.cancel();
                                            }
                                            toast = new Toast(getApplicationContext());
                                            toast.setView(toastRoot);
                                            TextView tv = (TextView) toastRoot.findViewById(R.id.TextViewInfo);
                                            tv.setText("连接失败");
                                            toast.setGravity(Gravity.CENTER, 0, 0);
                                            toast.show();
                                        }
                                    });
                                    LinkFragment.btSocket.close();
                                    // The return is reached only if close() succeeds; if close throws, both
                                    // exceptions are logged and the code falls through to the isConnected
                                    // check.
                                    return;
                                } catch (IOException closeException) {
                                    Log.e(TAG, "", closeException);
                                    Log.e(TAG, "", e);
                                }
                            }
                            // Reached after a successful connect, with a socket that was already
                            // connected, or after close() itself threw.
                            if (LinkFragment.btSocket.isConnected()){
                                LinkFragment.infodataReadFlag = true;   //开始读取数据flag
                                // internaldataFlag is static, so writing it through the
                                // linkFragment reference sets the class field. Java does not
                                // dereference the instance for this, so it also works while the
                                // link tab has never been opened and linkFragment is null.
                                linkFragment.internaldataFlag =true;
                                try {  Thread.sleep(1000);} catch (InterruptedException e) {e.printStackTrace();}
                            }
                        }
                    }).start();
                }
                break;
            case R.id.set_layout:
                setChoiceItem(4);
                break;
            default:
                break;
        }
    }
    /**
     * Maps a ControlType given as decimal text to a one-element list with the model name at index
     * 0. Most families use three codes ending in 35, 36 and 37; for example 235 to 237 give CW3-EQ
     * and 1035 to 1037 give CW3X-EAX, while 635 alone gives CW3-ENF. Any other string, such as
     * 636, gives an empty string. A null str throws NullPointerException at the first equals.
     */
    public static List modelForControlType(String str){
        List list = new ArrayList();
        if (str.equals("35") || str.equals("36") || str.equals("37")) {
            list.add(0, "CW3-EA");
        }else if (str.equals("135") || str.equals("136") || str.equals("137")){
            list.add(0, "CW3-EP");
        }else if (str.equals("235") || str.equals("236") || str.equals("237")){
            list.add(0, "CW3-EQ");
        }else if (str.equals("335") || str.equals("336") || str.equals("337")){
            list.add(0, "CW3-EG");
        }else if (str.equals("435") || str.equals("436") || str.equals("437")){
            list.add(0, "CW3-EN");
        }else if (str.equals("535") || str.equals("536") || str.equals("537")){
            list.add(0, "CW3-ER");
        }
        else if (str.equals("635")){
            list.add(0, "CW3-ENF");
        }
        else if (str.equals("1035") || str.equals("1036") || str.equals("1037")){
            list.add(0, "CW3X-EAX");
        }else if (str.equals("1135") || str.equals("1136") || str.equals("1137")){
            list.add(0, "CW3X-EPX");
        }else if (str.equals("1235") || str.equals("1236") || str.equals("1237")){
            list.add(0, "CW3X-EQX");
        }else if (str.equals("1335") || str.equals("1336") || str.equals("1337")){
            list.add(0, "CW3X-EGX");
        }else if (str.equals("1435") || str.equals("1436") || str.equals("1437")){
            list.add(0, "CW3X-ENX");
        }
        else {
            list.add(0,"");
        }
        return list;
    }
    /**
     * Builds one transaction per switch. It resets the tab icons, hides every fragment created so
     * far, then either adds the chosen fragment on first use, under the tag onCreate searches for
     * after recreation, or shows it. Index 2 sets no icon, and an index outside 0 to 4 leaves
     * every fragment hidden.
     */
    private void setChoiceItem(int index) {    
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        clearChoice();
        hideFragments( transaction);
        switch (index) {
            case 0:
                nativeImage.setImageResource(R.drawable.icon_native1);
                if (nativeFragment == null) {
                    nativeFragment = new NativeFragment();
                    transaction.add(R.id.content, nativeFragment, "native");
                } else {
                    transaction.show(nativeFragment);
                }
                break;
            case 1:
                equipmentImage.setImageResource(R.drawable.icon_equipment1);
                if (equipmentFragment == null) {
                    equipmentFragment = new EquipmentFragment();
                    transaction.add(R.id.content, equipmentFragment, "equipment");
                } else {
                    transaction.show(equipmentFragment);
                }
                break;
            case 2:
                if (linkFragment == null) {
                    linkFragment = new LinkFragment();
                    transaction.add(R.id.content, linkFragment, "link");
                } else {
                    transaction.show(linkFragment);
                }
                break;
            case 3:
                testImage.setImageResource(R.drawable.icon_test1);
                if (testFragment == null) {
                    testFragment = new TestFragment();
                    transaction.add(R.id.content, testFragment, "test");
                } else {
                    transaction.show(testFragment);
                }
                break;
            case 4:
                setImage.setImageResource(R.drawable.icon_set1);
                if (setFragment== null) {
                    // Assigning here also sets the static field the loading screens test, so from
                    // now on they run the model comparison instead of asking for a model.
                    setFragment = new SetFragment();
                    transaction.add(R.id.content, setFragment, "set");
                } else {
                    transaction.show(setFragment);
                }
                break;
        }
        // commit() schedules the transaction; it does not apply it synchronously.
        transaction.commit();
    }
    /**
     * Resets four tab icons to their unselected images; the link icon is never changed here.
     */
    private void clearChoice() {
        equipmentImage.setImageResource(R.drawable.icon_equipment0);
        testImage.setImageResource(R.drawable.icon_test0);
        setImage.setImageResource(R.drawable.icon_set0);
        nativeImage.setImageResource(R.drawable.icon_native0);
    }
    private void hideFragments( FragmentTransaction fragmentTransaction) {
        if (nativeFragment  != null) {
            fragmentTransaction.hide(nativeFragment );
        }
        if (equipmentFragment != null) {
            fragmentTransaction.hide(equipmentFragment);
        }
        if (linkFragment != null) {
            fragmentTransaction.hide(linkFragment);
        }
        if (testFragment != null) {
            fragmentTransaction.hide(testFragment);
        }
        if (setFragment != null) {
            fragmentTransaction.hide(setFragment);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
