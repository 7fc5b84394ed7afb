package backport.android.bluetooth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import unnamed.ReceiverHandlerY;
import unnamed.ReceiverHandlerAp;
import unnamed.ReceiverHandlerBc;
import unnamed.ReceiverHandlerBm;
import unnamed.ReceiverHandlerBg;
import unnamed.ReceiverHandlerCa;
import unnamed.ReceiverHandlerCd;
import unnamed.ReceiverHandlerD;
import unnamed.RedirectUtils;
import unnamed.ReceiverHandlerDp;
import unnamed.ReceiverHandlerDs;
import unnamed.ReceiverHandlerDg;
import unnamed.ReceiverHandlerDl;
import unnamed.RedirectHandler;
import unnamed.ReceiverHandlerEx;
import unnamed.ReceiverHandlerEn;

public class BluetoothIntentRedirector extends BroadcastReceiver
{
	private static final String LOG_TAG = BluetoothIntentRedirector.class.getSimpleName();

	private static final RedirectHandler[] RECEIVERS;

	static
	{
		List<RedirectHandler> receivers = new ArrayList<RedirectHandler>();
		receivers.add(new ReceiverHandlerDs());
		receivers.add(new ReceiverHandlerCa());
		receivers.add(new ReceiverHandlerEx());
		receivers.add(new ReceiverHandlerD());
		receivers.add(new ReceiverHandlerAp());
		receivers.add(new ReceiverHandlerEn());
		receivers.add(new ReceiverHandlerDl());
		receivers.add(new ReceiverHandlerY());
		receivers.add(new ReceiverHandlerDp());
		receivers.add(new ReceiverHandlerBm());
		receivers.add(new ReceiverHandlerDg());
		receivers.add(new ReceiverHandlerCd());
		receivers.add(new ReceiverHandlerBg());
		receivers.add(new ReceiverHandlerBc());
		RECEIVERS = receivers.toArray(new RedirectHandler[receivers.size()]);
	}

	public static final int STATUS_NONE = 0;
	public static final int RESULT_TWO = 2;
	public static final int RESULT_THREE = 3;
	public static final int RESULT_ONE = 1;
	public static final int FLAG_ONE = 1;
	public static final int FLAG_TWO = 2;
	public static final int FLAG_NONE = 0;
	public static final int RESULT_INVALID = -1;
	public static final int MODE_NONE = 0;
	public static final int MODE_ONE = 1;
	public static final int MODE_THREE = 3;
	public static final int LEVEL_NONE = 0;

	@Override
	public void onReceive(Context context, Intent src)
	{
		Log.d(LOG_TAG, "receive:"+src.toString());
		Intent dst = new Intent();
		// the first handler that translates the intent gets it rebroadcast
		for (int i=0, n=RECEIVERS.length;i<n;i++)
		{
			if (RECEIVERS[i].redirect(src, dst))
			{
				if (RedirectUtils.getInstance() == null) 
				{
					context.sendBroadcast(dst);
				} else 
				{
					context.sendBroadcast(
						dst);
				}
				Log.d(LOG_TAG, "redirect:"+dst.toString());
				return;
			} 
		}
	}
}
