/*
 * Hosts a Cocos2d-x game screen and connects it to a banner ad SDK, a rewarded video ad SDK, an
 * analytics agent and native dialogs. onCreate stores the activity in static fields, starts
 * analytics, sets up the video ad and posts a delayed message that adds the banner. Video ad
 * events are forwarded to AdChartboostAdaptor callbacks, and native code reaches the activity
 * through the static methods. The static references are valid only after onCreate has run.
 */
package jp.co.zenrerix.starsbase;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenrerix.android.galaxy.mi.R;
import com.ksc.ad.sdk.ui.KsyunApplication;
import com.ksc.ad.sdk.ui.KsyunParams;
import com.ksc.ad.sdk.ui.VideoAd;
import com.ksc.ad.sdk.ui.VideoEventListener;
import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.umeng.analytics.game.UMGameAgent;
import com.xiaomi.ad.common.pojo.AdType;

import java.io.File;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import jp.co.zenrerix.starsbase.adaptors.AdChartboostAdaptor;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class StarsMainActivity extends Cocos2dxActivity{

        /**
         * When false, initbanner does nothing, so no banner is ever added.
         */
        public static boolean bannerONOFF = true;

        public static String ksyun_Ad_Appid = "YOUR_KSYUN_APP_ID";
	    public static String adslot_id = "YOUR_AD_SLOT_ID";


	public static final String TAG = "M-AD-BannerActivity";
    	private static final String BANNER_POS_ID = "YOUR_BANNER_POS_ID";

	/**
	 * One-shot hook: onResume runs it once and then clears it.
	 */
	private OnResumeListener onResumeListener = null;
 	public static Context mContext;
  	public static Activity mactivity;
  	public static Activity mActivity;
  	public static Cocos2dxActivity m_activity;
	IAdWorker mBannerAd;

	/**
	 * Built without an explicit Looper, so it runs on the thread that constructs the activity. Its
	 * only job is to start the delayed banner setup posted from onCreate.
	 */
	Handler bannerHandler = new Handler() {
    		@Override
    		public void handleMessage(Message message) {
        	super.handleMessage(message);
        		Log.d("qygad","-------------------showYCad");
        		initbanner();
    		}
	};

        @Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	protected static void trace(String str) {
		Log.d("StarsMainActivity", str);
	}
        public void setOnResumeListener (OnResumeListener listener) {

                this.onResumeListener = listener;
        }

        @Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// These statics let the static entry points (showucsp, native callers) reach this
		// instance, so they must be set before anything else uses them.
		StarsMainActivity.mactivity = this;
		StarsMainActivity.mContext = this;
	    	StarsMainActivity.m_activity = this;
        	UMGameAgent.setDebugMode(false);
        	UMGameAgent.init(this.mContext);
		trace("onCreate");

	        // Removes a leftover screenshot file at startup. If the file is absent, delete simply
	        // returns false and the result is ignored.
	        String imageUri = getExternalFilesDir(null) + "/" + "screenshot" + "/" + "sns_ss" + ".png";
        	File imageFile = new File(imageUri);
        	imageFile.delete();
              XiaoMiInit();

              // The banner is tried 3000 ms after creation. If the SDK is not ready at that
              // moment, nothing here retries, and only a later showucsp call tries again.
              Message message = Message.obtain();
              bannerHandler.sendMessageDelayed(message, 3000);
	}

 	/**
 	 * Static entry point that casts the stored activity back to this class. It assumes onCreate
 	 * has already set mactivity.
 	 */
 	public static void showucsp(){

		Log.d("Mr.N","-------------------showucsp");
		((StarsMainActivity) mactivity).initbanner();

	}
	
	/**
	 * Both the on/off flag and SDK readiness are checked on the calling thread. The view work is
	 * then moved to the UI thread, because initXiaomiBanner adds views.
	 */
	private void initbanner() {
        	if (bannerONOFF && MimoSdk.isSdkReady()) {

		    runOnUiThread(new Runnable() {
                            public void run() {
		            	Log.e(TAG, "\u0421\ufffd\ufffdbanner \ufffd\ufffdin in 111 ");
        	            	initXiaomiBanner();
		            	Log.e(TAG, "\u0421\ufffd\ufffdbanner \ufffd\ufffdin in 222 ");
			    }
		    });
	  	}
	}


	@Override
	protected void onDestroy() {
		trace("onDestroy");
          	// Releases the banner worker before the activity is torn down. Any exception from
          	// recycle is swallowed so that super.onDestroy still runs.
          	if (mBannerAd != null) {
                	try {
                        	mBannerAd.recycle();
                        
                	}catch (Exception e) {

                	}
          	}

		super.onDestroy();
	}

	@Override
	protected void onPause() {
		trace("onPause");
		super.onPause();
		// Analytics pause and resume are paired with the activity lifecycle so that session time
		// is tracked.
		UMGameAgent.onPause(this.mContext); //Analytics
	}

	@Override
	protected void onResume() {
		UMGameAgent.onResume(this.mContext); //Analytics
		trace("onResume");
		super.onResume();
		
		// Clearing the listener after the call means a listener registered once fires on the next
		// resume only.
		if (onResumeListener != null) {
			onResumeListener.onResume();
			onResumeListener = null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		trace("onActivityResult requestCode=" + requestCode + " resultCode=" + resultCode);
		switch (requestCode) {
		}
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Requests an RGB565 surface with no alpha, a 16-bit depth buffer and an 8-bit stencil
		// buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

		return glSurfaceView;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent keyEvent) {

		int keyCode = keyEvent.getKeyCode();
		boolean ret = false;

		// Every back key event is consumed and opens the exit dialog. All other keys go through the
		// default dispatch.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showDialog(0);
			ret = true;
		} else {
			ret = super.dispatchKeyEvent(keyEvent);
		}

		return ret;
	}

	@Override
	public AlertDialog onCreateDialog(int id) {
		AlertDialog dialog = null;

		switch (id) {
		case 0:
			dialog = new AlertDialog.Builder(this).setMessage(R.string.info_message_app_finish_title).setCancelable(false).setPositiveButton(R.string.com_yes, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					finish();
				}
			}).setNegativeButton(R.string.com_no, new DialogInterface.OnClickListener() {
        		   	public void onClick(DialogInterface dialog, int id) {
				}
         		}).create();
			break;
		}

		return dialog;
	}

	/**
	 * Shows a three-button dialog and reports the choice to native code: 1 for yes, 2 for no, and
	 * nothing for cancel. The dialog itself is built and shown on the UI thread through
	 * runOnUiThread. The context must be an Activity, or the cast throws ClassCastException.
	 */
	public static void showNativeAlert(final String msg, final String yes, final String no, final String cancel) {
		final Activity activity = (Activity) getContext();
		Thread th = new Thread(new Runnable() {
			public void run() {
				activity.runOnUiThread(new Runnable() {
					public void run() {
						AlertDialog.Builder builder = new AlertDialog.Builder(activity);
						builder.setMessage(msg);
						builder.setPositiveButton(yes, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								NativeAlertCallback(1);
							}
		                        	});

						builder.setNegativeButton(no, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								NativeAlertCallback(2);
							}
         	               		});

						builder.setNeutralButton(cancel, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
							}
						});

        	                	AlertDialog alertDialog = builder.create();
             		           	alertDialog.show();
                		}
            		});
       		}
       	});
       	th.start();
   	}

   	/**
   	 * Names every thread from a per-factory pool number and two counters. For example, the first
   	 * thread of the first factory is named "pool-id-1-thread-id-1-total-thread-num1".
   	 */
   	public static class AdThreadFactory implements ThreadFactory {

        /**
         * Shared by all factories: POOL_NUMBER numbers the factories and TOTAL_THREAD_NUMBER
         * counts threads across all of them.
         */
        private static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);
        private static final AtomicInteger TOTAL_THREAD_NUMBER = new AtomicInteger(1);
        private final ThreadGroup group;
        /**
         * Counts threads for this factory only.
         */
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final String namePrefix;

        public AdThreadFactory() {
            // Threads join the security manager's group when one is installed, and otherwise the
            // creating thread's group.
            SecurityManager securityManager = System.getSecurityManager();
            if (securityManager == null)
                group = Thread.currentThread().getThreadGroup();
            else
                group = securityManager.getThreadGroup();
            namePrefix = "pool-id-" + POOL_NUMBER.getAndIncrement();
        }

        @Override
        public Thread newThread(Runnable r) {
            // A stack size of 0 makes the Thread constructor ignore the stack-size hint.
            Thread thread = new Thread(group, r, namePrefix + "-thread-id-" + threadNumber.getAndIncrement() + "-total-thread-num" + TOTAL_THREAD_NUMBER.getAndIncrement(), 0L);
            // Threads are forced to non-daemon and to normal priority whatever the creating
            // thread had.
            if (thread.isDaemon())
                thread.setDaemon(false);
            if (thread.getPriority() != Thread.NORM_PRIORITY)
                thread.setPriority(Thread.NORM_PRIORITY);
            return thread;
        }
    }


	/**
	 * Implemented in native code. It receives 1 or 2 from showNativeAlert.
	 */
	native static void NativeAlertCallback(int result);

	public interface OnResumeListener {

		void onResume();
	}

    private VideoAd videoAd;

    /**
     * Initialises the video ad SDK and builds a single VideoAd whose listener translates SDK
     * events into AdChartboostAdaptor callbacks. xiaomiVideoShow later uses that VideoAd.
     */
    private void XiaoMiInit() {
        // 初始化广告
        KsyunApplication.getInstance().init(this, ksyun_Ad_Appid, true);
	    
        KsyunParams adParams = new KsyunParams();
        adParams.setLogSwitch(true) //设置日志开关
                .setmAdSlotId(adslot_id) //设置广告槽ID，setmAdSlotId(String adSlotId)
	            .setCloseShow(false) //设置是否显示暂停视频关闭按钮setCloseShow(boolean flag)
                .setVideoEventListener(new VideoEventListener() { //设置广告监听回调
                    @Override
                    public void onAdExist(boolean b, long code) {
			// When no ad exists, the full start, end, reward(20) and close sequence is reported at
			// once, so the game receives the same callbacks as after a played video.
			if(b) {
			   System.out.println("有广告");
                           Log.d("Mr.N","-------------------有广告");
			} else {
			   System.out.println("没有广告");
                           Log.d("Mr.N","-------------------没有广告");

                           AdChartboostAdaptor.callbackAdMovieStart();
                           AdChartboostAdaptor.callbackAdMovieEnd();
                           AdChartboostAdaptor.callbackAdMovieReward(20);
			   AdChartboostAdaptor.callbackAdMovieClose();


                        }
                    }

                    @Override
                    public void onVideoCached(boolean b) {
			if(b) {
			   System.out.println("已缓存广告视频");
                           Log.d("Mr.N","-------------------已缓存广告视频");
			} else {
			   System.out.println("缓存广告视频失败");
                           Log.d("Mr.N","-------------------缓存广告视频失败");
                        }
                    }

                    @Override
                    public void onVideoStart() {

                        AdChartboostAdaptor.callbackAdMovieStart();
			System.out.println("开始播放");
                        Log.d("Mr.N","-------------------开始播放");
                    }

                    @Override
                    public void onVideoCompletion(final boolean b) {
                        // Reward and end are reported only when the completion flag is false.
                        if(!b) { 
                          AdChartboostAdaptor.callbackAdMovieEnd();
                          AdChartboostAdaptor.callbackAdMovieReward(20);

			  System.out.println("奖励已发放");
                          Log.d("Mr.N","-------------------奖励已发放");
                       }
                    }

                    @Override
                    public void onVideoClose(int playDuration) {
                        // playDuration is in milliseconds and is divided with integer division, so
                        // 15400 is logged as 15 seconds.
                        System.out.println("关闭广告视频，当前进度[" + playDuration / 1000 + "]秒");
                          Log.d("Mr.N","-------------------关闭广告视频");
                          AdChartboostAdaptor.callbackAdMovieClose();
                    }

                    @Override
                    public void onVideoError(String s) {
                        // A playback error is reported to the game only as a close.
                        AdChartboostAdaptor.callbackAdMovieClose();
                        Log.d("Mr.N","-------------------视频播放错误");
                    }

                    @Override
                    public void onLandingPageClose(boolean b) {
		        System.out.println("落地页关闭");
                        Log.d("Mr.N","-------------------落地页关闭");
                    }

                    @Override
                    public void onDownloadStart() {
		        System.out.println("开始下载");
                    }

                    @Override
                    public void onNetRequestError(String s) {
                        System.out.println("网络请求错误，错误信息[" + s + "]");
                        Log.d("Mr.N","-------------------网络请求错误");
                    }
                });

        videoAd = new VideoAd(this, adParams);
    }

        /**
         * Shows the video if its status is 2 and otherwise starts a load. After a load, another
         * call is needed to show the video. It depends on XiaoMiInit having created videoAd in
         * onCreate.
         */
        public void xiaomiVideoShow() {
		
        	// 判断广告状态
		if (videoAd.getStatus(this) == 2) {    //有广告
			videoAd.showVideo(this);  //显示视频广告
		} else {
			// 调用load()加载视频广告
			videoAd.load(this);
		}

   	}

    /**
     * Each call overlays a new container on the content and overwrites mBannerAd. Only the latest
     * worker is recycled in onDestroy.
     */
    private void initXiaomiBanner() {

     // 获取FrameLayout容器
        ViewGroup container = new FrameLayout(this);
        // 设置容器宽高
        FrameLayout.LayoutParams lps = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dip2px(this, 50));
        // Keeps the banner centred at the bottom, 50 dp high and as wide as its content.
        lps.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        addContentView(container, lps);
        try {
            Log.d("Mr.N","-------------------bannertry");

            // Failures while creating the worker or loading the ad are caught below and only
            // printed, so the game keeps running without a banner.
            mBannerAd = AdWorkerFactory.getAdWorker(this, container, new MimoAdListener() {
                @Override
                public void onAdPresent() {
                    Log.d("Mr.N","-------------------onAdPresent");
                }

                @Override
                public void onAdClick() {
		    Log.d("Mr.N","-------------------onAdClick");
                }

                @Override
                public void onAdDismissed() {
		    Log.d("Mr.N","-------------------onAdDismissed");
                }

                @Override
                public void onAdFailed(String s) {
		    Log.d("Mr.N","-------------------onAdFailed");
                }

                @Override
                public void onAdLoaded(int i) {
		    Log.d("Mr.N","-------------------onAdLoaded");
                }

                @Override
                public void onStimulateSuccess() {
		    Log.d("Mr.N","-------------------onStimulateSuccess");
                }


            }, AdType.AD_BANNER);
			Log.d("Mr.N","-------------------loadAndShow  start");
             mBannerAd.loadAndShow(BANNER_POS_ID);
			Log.d("Mr.N","-------------------loadAndShow");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

	   /**
	    * Converts dp to pixels with the display density and truncates the result. For example, 50
	    * dp at density 2.0 gives 100 px, and at density 1.5 gives 75 px.
	    */
	   private int dip2px(Context context, float dipValue){
		    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics());
	  }
}
