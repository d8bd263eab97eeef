/*
 * Base activity that drives a handheld barcode reader and passes each decoded string to subclasses
 * through onBarcodeData. onCreate starts creating the AidcManager asynchronously. Inside its
 * callback the reader is configured, claimed, and given a read listener and a trigger listener.
 * The trigger listener switches aiming, light and decoding from the hardware key, and it shares
 * the scanning flag with the read listener. The reader is claimed again in onResume, released in
 * onPause, and closed together with the manager in onDestroy.
 */
package com.welterel.production.ui;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.honeywell.aidc.AidcManager;
import com.honeywell.aidc.BarcodeFailureEvent;
import com.honeywell.aidc.BarcodeReadEvent;
import com.honeywell.aidc.BarcodeReader;
import com.honeywell.aidc.ScannerNotClaimedException;
import com.honeywell.aidc.ScannerUnavailableException;
import com.honeywell.aidc.TriggerStateChangeEvent;
import com.welterel.production.utils.ToastUtils;

/*
 * 功能描述：扫码基类
 */
public abstract class BaseScanActivity extends BaseMvpActivity {
    /**
     * Both fields are null until the asynchronous creation callback has run, and the reader is set
     * back to null in onDestroy.
     */
    protected AidcManager manager;
    protected BarcodeReader barcodeReader;


    /**
     * Shared by the trigger and read listeners. A key release with the flag false sets it and
     * leaves decoding running. A successful read clears it. A release with the flag already true
     * clears it and turns aim, light and decode off. So after press, release, press, release with
     * no read in between, the second release stops the scan.
     */
    protected boolean scanning;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAidcManager();
    }

    /**
     * Returns at once; all reader setup happens later in the creation callback.
     */
    protected void initAidcManager() {
        //霍尼韦尔扫码-初始化
        AidcManager.create(this, new AidcManager.CreatedCallback() {

            @Override
            public void onCreated(AidcManager aidcManager) {
                manager = aidcManager;
                barcodeReader = manager.createBarcodeReader();
                // Client control mode lets the trigger listener below decide when the reader aims
                // and decodes. Code128 and QR are enabled before claim takes the scanner. Any
                // exception is only printed, and the listeners are still attached afterwards.
                try {
                    /**
                     * 设置触发器为客户端控制模式
                     */
                    barcodeReader.setProperty("TRIG_CONTROL_MODE", "clientControl");
                    //启用Code128码制
                    barcodeReader.setProperty("DEC_CODE128_ENABLED", true);
                    //QR code
                    barcodeReader.setProperty("DEC_QR_ENABLED", true);
                    //获取控制权
                    barcodeReader.claim();
                } catch (Exception e) {
                    e.printStackTrace();

                }
                barcodeReader.addBarcodeListener(new BarcodeReader.BarcodeListener() {
                    @Override
                    public void onBarcodeEvent(final BarcodeReadEvent event) {
                        // The read result is handled on the UI thread so onBarcodeData can update
                        // views. Clearing scanning here means the next key release starts a fresh
                        // cycle.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                scanning = false;
                                // A null event or null payload shows a long toast, and
                                // onBarcodeData is not called.
                                if (event != null && event.getBarcodeData() != null)
                                    onBarcodeData(event.getBarcodeData());
                                else
                                    ToastUtils.showLong("扫描不到任何数据");
                            }
                        });
                    }

                    @Override
                    public void onFailureEvent(BarcodeFailureEvent event) {
                        // A failed decode is only logged; the scanning flag and the reader state
                        // are left as they are.
                        Log.d(TAG, "onFailureEvent:无数据");
                    }
                });
                barcodeReader.addTriggerListener(new BarcodeReader.TriggerListener() {

                    @Override
                    public void onTriggerEvent(TriggerStateChangeEvent triggerStateChangeEvent) {
                        try {
                            Log.d(TAG, "按下扫描键:" + triggerStateChangeEvent.getState());
                            // getState is true while the key is held, so pressing turns on aim,
                            // light and decode.
                            if (triggerStateChangeEvent.getState()) {
                                barcodeReader.aim(true);
                                barcodeReader.light(true);
                                barcodeReader.decode(true);
                            } else {
                                if (!scanning) {
                                    scanning = true;
                                } else {
                                    scanning = false;
                                    barcodeReader.aim(false);
                                    barcodeReader.light(false);
                                    barcodeReader.decode(false);
                                }
                            }
                        } catch (ScannerNotClaimedException e) {
                            e.printStackTrace();
                        } catch (ScannerUnavailableException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing is claimed while the reader is null, which is the case before the creation
        // callback has run. A claim failure shows a short toast.
        if (barcodeReader != null) {
            try {
                barcodeReader.claim();
            } catch (ScannerUnavailableException e) {
                e.printStackTrace();
                Toast.makeText(this, "Scanner unavailable", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing here frees the scanner while the screen is in the background; onResume claims
        // it again.
        if (barcodeReader != null) {
            barcodeReader.release();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reader is closed and cleared before the manager that created it is closed.
        if (barcodeReader != null) {
            barcodeReader.close();

            barcodeReader = null;
        }
        if (manager != null) {
            manager.close();
        }
    }

    /**
     * Called on the UI thread with non-null text, once for each successful read.
     */
    protected abstract void onBarcodeData(String resultStr);
}
