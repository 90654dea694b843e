/*
 * Connects to the chosen printer when created and shows its name and the connection state.
 * As click listener: send writes the slip text (GBK, as Chinese receipt printers expect),
 * command sends the ESC/POS initialise command ESC @.
 */
package com.syrizo.tang.ccztsalet.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.syrizo.tang.ccztsalet.R;
import com.syrizo.tang.ccztsalet.service.PrintDataService;

import java.nio.charset.Charset;

public class PrintDataAction implements View.OnClickListener {
    private static final byte[] INIT = {0x1B, 0x40};
    private Context context;
    private TextView printData;

    public PrintDataAction(Context context, String deviceAddress, TextView deviceName,
                           TextView connectState) {
        this.context = context;
        boolean connected = PrintDataService.connect(deviceAddress);
        String name = PrintDataService.getDeviceName(deviceAddress);
        deviceName.setText(name != null ? name : deviceAddress);
        connectState.setText(connected ? "已连接" : "连接失败");
    }

    public void setPrintData(TextView printData) {
        this.printData = printData;
    }

    @Override
    public void onClick(View v) {
        byte[] data;
        if (v.getId() == R.id.send) {
            String text = printData == null ? "" : printData.getText().toString();
            data = (text + "\n").getBytes(Charset.forName("GBK"));
        } else if (v.getId() == R.id.command) {
            data = INIT;
        } else {
            return;
        }
        if (PrintDataService.send(data)) {
            Toast.makeText(context, "发送成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, "发送失败", Toast.LENGTH_SHORT).show();
        }
    }
}
