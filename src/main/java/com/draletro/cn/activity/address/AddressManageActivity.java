/*
 * Mirrors the server's address list in a local list. Every change, whether set default, delete or
 * a save reported back by AddAddressActivity, is sent as a request and, on success, followed by a
 * fresh Address.manage that replaces the whole list. The adapter and the item click listener read
 * the same list, so their positions agree. addressId is shared state: it is set just before
 * Address.setDefault or Address.delete is sent and read when sendReq builds the request map.
 */
package com.draletro.cn.activity.address;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.Address;
import com.draletro.cn.data.ReceivedData;
import com.draletro.cn.util.StatusUtils;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;
import com.draletro.cn.xutil.MyHttpUtils;
import com.draletro.cn.xutil.UrlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * The user's delivery addresses (Address.manage): add, edit, set default, delete. Started with the
 * boolean extra "data" true (OrderCommitDetailActivity) it is a chooser: tapping an address returns
 * RESULT_CHOSEN with the Address under "addressBean". Otherwise tapping opens it for editing.
 */
public class AddressManageActivity extends BaseActivity {

    /**
     * Returned together with the chosen Address under "addressBean"; it differs from RESULT_SAVED,
     * 10002.
     */
    public static final int RESULT_CHOSEN = 10003;
    /**
     * onActivityResult checks only the result code, so any child that answers RESULT_SAVED causes
     * a reload.
     */
    private static final int REQUEST_EDIT = 4096;
    /** What AddAddressActivity answers after a save. */
    private static final int RESULT_SAVED = 10002;

    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.txt_title)
    TextView txtTitle;
    @ViewInject(R.id.list_view)
    ListView listView;
    @ViewInject(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Set once in initView from the boolean extra "data"; it decides what a row tap does.
     */
    private boolean choose;
    private final List<Address> addresses = new ArrayList<>();
    private AddressAdapter adapter;
    /** Id sent by Address.setDefault / Address.delete. */
    private String addressId;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_address_manage);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(getString(R.string.screens_address_title));
        choose = getIntent().getBooleanExtra("data", false);
        adapter = new AddressAdapter(mContext);
        listView.setAdapter(adapter);
        listView.setEmptyView(tvEmpty);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions index the same addresses list that the adapter shows.
                Address address = addresses.get(position);
                if (choose) {
                    Intent data = new Intent();
                    data.putExtra("addressBean", address);
                    setResult(RESULT_CHOSEN, data);
                    finish();
                } else {
                    edit(address);
                }
            }
        });
    }

    @Override
    public void initData() {
        sendReq("Address.manage");
    }

    private void edit(Address address) {
        Intent intent = new Intent(mContext, AddAddressActivity.class);
        // A null address means a new one, so AddAddressActivity receives no "address" extra.
        if (address != null) {
            intent.putExtra("address", address);
        }
        startActivityForResult(intent, REQUEST_EDIT);
    }

    @Override
    public void sendReq(final String method) {
        // Address.manage sends this empty map; setDefault replaces it with UrlUtils' map, and
        // delete adds only address_id.
        Map<String, String> map = new HashMap<>();
        if (method.equals("Address.setDefault")) {
            map = UrlUtils.setAddress(addressId);
        } else if (method.equals("Address.delete")) {
            map.put("address_id", addressId);
        }
        myHttpUtils.initHeader(method, false);
        myHttpUtils.xutilsPost(method, map, new MyHttpUtils.MyHttpCallBack() {
            @Override
            public void onSuccess(String tag, String result) {
                Log.i("==result ==", result);
                Gson gson = new Gson();
                // The response is parsed according to the method captured when the request was
                // sent.
                if (method.equals("Address.manage")) {
                    ReceivedData.AddressData data = gson.fromJson(result, ReceivedData.AddressData.class);
                    if (StatusUtils.Success(data.status)) {
                        // The list is cleared only on success, so a failed reload leaves the old
                        // rows on screen; a null data field empties it and shows tvEmpty.
                        addresses.clear();
                        if (data.data != null) {
                            addresses.addAll(data.data);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.show(mContext, data.error);
                    }
                } else {
                    // setDefault and delete share the pubData shape. On success the list is
                    // reloaded instead of patched locally, so the default flag comes from the
                    // server.
                    ReceivedData.pubData data = gson.fromJson(result, ReceivedData.pubData.class);
                    if (StatusUtils.Success(data.status)) {
                        sendReq("Address.manage");
                    } else {
                        ToastUtil.show(mContext, data.error);
                    }
                }
            }

            @Override
            public void onError(String tag, String errorMsg) {
                Log.i("==errorMsg==", errorMsg);
                ToastUtil.show(mContext, errorMsg);
            }
        }, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted here.
        if (resultCode == RESULT_SAVED) {
            sendReq("Address.manage");
        }
    }

    private void confirmDelete(final Address address) {
        new AlertDialog.Builder(mContext)
                .setMessage(R.string.screens_address_delete_ask)
                .setNegativeButton(R.string.screens_cancel, null)
                .setPositiveButton(R.string.screens_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // addressId changes only when the user confirms; choosing cancel sends
                        // nothing.
                        addressId = address.address_id;
                        sendReq("Address.delete");
                    }
                })
                .show();
    }

    @Event({R.id.txt_left, R.id.tv_add})
    private void event(View v) {
        onClick(v);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.tv_add:
                edit(null);
                break;
        }
    }

    private class AddressAdapter extends BaseAdapter {
        private final LayoutInflater inflater;

        AddressAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return addresses.size();
        }

        @Override
        public Address getItem(int position) {
            return addresses.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so every listener below is set again on each bind; otherwise a
            // reused row would act on the item it last showed.
            View view = convertView != null ? convertView : inflater.inflate(R.layout.item_address_manage, parent, false);
            final Address item = getItem(position);
            ((TextView) view.findViewById(R.id.tv_name)).setText(item.accept_name);
            ((TextView) view.findViewById(R.id.tv_mobile)).setText(item.mobile);
            ((TextView) view.findViewById(R.id.tv_address)).setText(
                    (item.area_str == null ? "" : item.area_str) + (item.address == null ? "" : item.address));
            TextView tvDefault = view.findViewById(R.id.tv_default);
            // Only is_default == 1 counts as the default; any other value shows the set-default
            // label.
            tvDefault.setText(item.getIs_default() == 1 ? R.string.screens_address_is_default : R.string.screens_address_set_default);
            tvDefault.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the label of the current default sends no request.
                    if (item.getIs_default() != 1) {
                        addressId = item.address_id;
                        sendReq("Address.setDefault");
                    }
                }
            });
            view.findViewById(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    edit(item);
                }
            });
            view.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDelete(item);
                }
            });
            return view;
        }
    }
}
