/*
 * Drives the Bluetooth screen: lists bonded devices (bondDevices) and devices found by discovery
 * (unbondDevices), switches Bluetooth on and off, searches, bonds a found device, and opens
 * PrintDataActivity with the order values when a bonded device is chosen.
 */
package com.syrizo.tang.ccztsalet.adapter;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.syrizo.tang.ccztsalet.R;
import com.syrizo.tang.ccztsalet.activity.PrintDataActivity;
import com.syrizo.tang.ccztsalet.entity.SaleOrderDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class BluetoothAction implements View.OnClickListener {
    private Context context;
    private Activity activity;
    private ListView unbondDevices, bondDevices;
    private Button switchBT, searchDevices;
    /**
     * These order header values are only carried along and passed unchanged as extras to
     * PrintDataActivity in print.
     */
    private String happendate, clientname, empname, saleno, pay, uid, mode;
    /**
     * The constructor copies the caller's lines into this list. It can travel as an Intent extra
     * because ArrayList and SaleOrderDetail are both Serializable.
     */
    private ArrayList<SaleOrderDetail> mlist = new ArrayList<SaleOrderDetail>();
    /**
     * This is null on a device without Bluetooth. initView returns before registering the receiver
     * or the list listeners in that case, so refresh and those listeners only run with a non-null
     * adapter.
     */
    private BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    /**
     * bonded and found match the bondDevices and unbondDevices rows position for position, because
     * show builds each ListView from them in order. The item click listeners index into them by
     * row.
     */
    private List<BluetoothDevice> bonded = new ArrayList<BluetoothDevice>();
    private List<BluetoothDevice> found = new ArrayList<BluetoothDevice>();
    /**
     * This flag lets the return button unregister at most once. Unregistering a receiver that
     * isn't registered throws IllegalArgumentException.
     */
    private boolean registered = false;

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice d = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // A discovered device is added only if it is neither listed yet nor bonded, so
                // each new device shows once per search.
                if (d != null && !found.contains(d) && !bonded.contains(d)) {
                    found.add(d);
                    show(unbondDevices, found);
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                searchDevices.setText("搜索设备");
            } else {
                refresh();
            }
        }
    };

    public BluetoothAction(Context context, ListView unbondDevices, ListView bondDevices,
                           Button switchBT, Button searchDevices, Activity activity,
                           String happendate, String clientname, String empname, String saleno,
                           String pay, String uid, String mode, List<SaleOrderDetail> mlist) {
        this.context = context;
        this.unbondDevices = unbondDevices;
        this.bondDevices = bondDevices;
        this.switchBT = switchBT;
        this.searchDevices = searchDevices;
        this.activity = activity;
        this.happendate = happendate;
        this.clientname = clientname;
        this.empname = empname;
        this.saleno = saleno;
        this.pay = pay;
        this.uid = uid;
        this.mode = mode;
        // A null list leaves mlist empty instead of failing. Because this is a copy, later changes
        // to the caller's list are not seen here.
        if (mlist != null) {
            this.mlist.addAll(mlist);
        }
    }

    public void setSearchDevices(Button searchDevices) {
        this.searchDevices = searchDevices;
    }

    public void initView() {
        if (adapter == null) {
            Toast.makeText(context, "本机没有蓝牙设备", Toast.LENGTH_SHORT).show();
            return;
        }
        // From API 31, names, bonds and the bonded set need the connect permission. The request
        // returns at once, so the refresh below may run before the user answers, and the
        // SecurityException catches then leave the lists empty or unnamed.
        if (Build.VERSION.SDK_INT >= 31 && activity.checkSelfPermission(
                "android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{"android.permission.BLUETOOTH_CONNECT",
                    "android.permission.BLUETOOTH_SCAN"}, 1);
        }
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // The receiver is registered before any search can start, so no ACTION_FOUND result is
        // missed. Only the return button undoes this.
        context.registerReceiver(receiver, filter);
        registered = true;
        bondDevices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                print(bonded.get(position).getAddress());
            }
        });
        unbondDevices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Discovery is stopped before bonding. createBond returning true only means
                    // bonding began. The result comes later as ACTION_BOND_STATE_CHANGED, and
                    // refresh then moves the device from found to bonded.
                    adapter.cancelDiscovery();
                    boolean ok = found.get(position).createBond();
                    Toast.makeText(context, ok ? "正在配对" : "配对失败", Toast.LENGTH_SHORT).show();
                } catch (SecurityException e) {
                    Toast.makeText(context, "配对失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
        refresh();
    }

    // 开关按钮文字和已配对列表
    private void refresh() {
        switchBT.setText(adapter.isEnabled() ? "关闭蓝牙" : "打开蓝牙");
        bonded.clear();
        try {
            Set<BluetoothDevice> set = adapter.getBondedDevices();
            if (set != null) {
                bonded.addAll(set);
            }
        } catch (SecurityException e) {
            // 没有权限时列表为空
        }
        // Removing bonded devices from found keeps the two lists disjoint. For example, a device
        // that just finished pairing leaves the lower list and appears in the upper one.
        found.removeAll(bonded);
        show(bondDevices, bonded);
        show(unbondDevices, found);
    }

    private void show(ListView list, List<BluetoothDevice> devices) {
        List<String> items = new ArrayList<String>();
        for (BluetoothDevice d : devices) {
            // getName throws without permission and can also return null. Both cases show the
            // fallback label, and the address is always on the second line.
            String name = null;
            try {
                name = d.getName();
            } catch (SecurityException e) {
                // 无权限读名称
            }
            items.add((name == null ? "未知设备" : name) + "\n" + d.getAddress());
        }
        // A fresh adapter on each call keeps row i equal to devices.get(i), which the item click
        // listeners rely on.
        list.setAdapter(new ArrayAdapter<String>(context,
                android.R.layout.simple_list_item_1, items));
    }

    private void print(String address) {
        try {
            // Discovery is stopped before the print screen opens a connection to the device.
            adapter.cancelDiscovery();
        } catch (SecurityException e) {
            // 忽略
        }
        Intent intent = new Intent(context, PrintDataActivity.class);
        // These extra keys are the names the receiving activity has to read, so renaming one here
        // breaks the hand-over.
        intent.putExtra("deviceAddress", address);
        intent.putExtra("happendate", happendate);
        intent.putExtra("clientname", clientname);
        intent.putExtra("empname", empname);
        intent.putExtra("saleno", saleno);
        intent.putExtra("pay", pay);
        intent.putExtra("uid", uid);
        intent.putExtra("mode", mode);
        intent.putExtra("mlist", mlist);
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The return button is checked before the null-adapter test, so it still closes the screen
        // on a device without Bluetooth.
        if (id == R.id.return_Bluetooth_btn) {
            if (registered) {
                context.unregisterReceiver(receiver);
                registered = false;
            }
            try {
                if (adapter != null) {
                    adapter.cancelDiscovery();
                }
            } catch (SecurityException e) {
                // 忽略
            }
            activity.finish();
        } else if (adapter == null) {
            Toast.makeText(context, "本机没有蓝牙设备", Toast.LENGTH_SHORT).show();
        } else if (id == R.id.openBluetooth_tb) {
            try {
                boolean on = adapter.isEnabled();
                // enable and disable return true when the change has started. The text then shows
                // the action now available: for example, on=true calls disable, and the button
                // offers opening again. A refused enable falls back to the system request dialog,
                // while a refused disable changes nothing.
                if (on ? adapter.disable() : adapter.enable()) {
                    switchBT.setText(on ? "打开蓝牙" : "关闭蓝牙");
                } else if (!on) {
                    activity.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
                }
            } catch (SecurityException e) {
                Toast.makeText(context, "没有蓝牙权限", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.searchDevices) {
            try {
                // Old results are cleared and redrawn before searching. A search already running
                // is kept and only relabels the button. startDiscovery returns false when it
                // cannot start, for example with Bluetooth off, and that shows the toast.
                found.clear();
                show(unbondDevices, found);
                if (adapter.isDiscovering() || adapter.startDiscovery()) {
                    searchDevices.setText("正在搜索…");
                } else {
                    Toast.makeText(context, "请先打开蓝牙", Toast.LENGTH_SHORT).show();
                }
            } catch (SecurityException e) {
                Toast.makeText(context, "没有蓝牙权限", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
