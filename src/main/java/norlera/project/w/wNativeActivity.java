/*
 * Hosts a Unity player inside a NativeActivity and connects it to a payment SDK and a WeChat
 * Moments share. onCreate does four things: it builds the UnityPlayer, gives it the window, starts
 * a thread that prepares the share image, and initialises LKPay. The lifecycle overrides then pass
 * pause, resume, focus and configuration events on to the player. Each public purchase method
 * posts an LKPay.pay call with a fixed product code to the UI thread and pairs it with its own
 * callback field. When a payment or share finishes, that callback reports the outcome back into
 * Unity through UnitySendMessage, naming a target object, a method and a Success or Fail string.
 */
package norlera.project.w;

import android.app.Activity;
import android.app.NativeActivity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.welraro.paysdk.core.LKPay;
import com.welraro.paysdk.core.OnPayFinishCallBack;
import com.cydero.android.gamemarket.WechatShare;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Extends NativeActivity, but the content view is the UnityPlayer's view rather than a native
 * window surface.
 */
public class wNativeActivity extends NativeActivity {
    
	/**
	 * Assigned first in onCreate and used by every lifecycle override. Pause, resume, quit and
	 * event forwarding all go through this one instance, so none of those overrides may run before
	 * onCreate has assigned it.
	 */
	protected UnityPlayer mUnityPlayer;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		
	    // Built before super.onCreate, so the player and its settings already exist when the
	    // window is configured below.
	    mUnityPlayer = new UnityPlayer(this);
	    // Window features must be requested before any content is added, so this call comes before
	    // both super.onCreate and setContentView; Android throws if a feature is requested after
	    // content exists.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    super.onCreate(savedInstanceState);
	        
		    // NativeActivity's own onCreate claims the window surface for itself. Passing null
		    // gives it up, so the surface belongs to the Unity view that is set as content further
		    // down.
		    getWindow().takeSurface(null);
		    setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
		    // RGB_565 is a 16-bit window format, the same depth the player is told to use when
		    // init receives trueColor8888 as false.
		    getWindow().setFormat(PixelFormat.RGB_565);
		 
		    // Reads the player's hide_status_bar setting with a default of true, so the status bar
		    // is hidden unless the setting is explicitly false.
		    if(mUnityPlayer.getSettings().getBoolean("hide_status_bar",true))
		    {
		        // Remove the status bar
		        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		                             WindowManager.LayoutParams.FLAG_FULLSCREEN);
		    }
		 
		    // gles_mode falls back to 1 when the setting is absent, and the value goes straight to
		    // mUnityPlayer.init together with the 32-bit colour flag.
		    int glesMode = mUnityPlayer.getSettings().getInt("gles_mode", 1);
		    boolean trueColor8888 = false;
		    // Player setup happens after all window flags are in place and before its view is
		    // fetched and attached below.
		    mUnityPlayer.init(glesMode, trueColor8888);
		 
		    View playerView = mUnityPlayer.getView();
		    // The player's view becomes the whole content of the activity. Requesting focus on it
		    // lets key events reach the game.
		    setContentView(playerView);
		    playerView.requestFocus();
		        
		        // Building the share image involves file I/O and bitmap decoding, so it runs off
		        // the UI thread. onCreate continues without waiting, and TEST_IMAGE_PATH keeps its
		        // initial empty value until this thread writes it.
		        new Thread()
		        {
		            @Override
		            public void run()
		            {
		                TEST_IMAGE_PATH = getImagePath();
		            }
		        }.start();

		        // LKPay is initialised once per onCreate with this activity, which is the same
		        // activity every purchase method below passes to LKPay.pay.
		        LKPay.init(this);
	}
	
	
	
	 /**
	  * Name of the share image inside the ShareSDK cache directory; it is appended directly to the
	  * path returned by getCachePath.
	  */
	 private static final String FILE_NAME = "share.jpg";
	 /**
	  * Static and public: written once by the background thread started in onCreate, and read by
	  * WechatShare when a share runs. It is an empty string until that thread finishes, and null
	  * if getImagePath failed.
	  */
	 public static String TEST_IMAGE_PATH = "";
	 
	 /**
	  * Returns the cache path of the share JPEG and creates the file from the share drawable on
	  * first use. If the file already exists it is returned as is, without being rewritten, so a
	  * changed drawable only appears after the cached file is removed. Any Throwable while
	  * building the file deletes it and yields null instead of a path.
	  */
	 private String getImagePath()
	    {
	        String imagePath = null;
	        try
	        {
	            Bitmap pic = null;
	            // The cache directory comes from ShareSDK's utility class with a null subfolder.
	            // imagePath is set right after, so the catch block can delete the file once a path
	            // exists.
	            String path = cn.sharesdk.framework.utils.R.getCachePath(this, null);
	            imagePath = path+FILE_NAME;
	            File file = new File(imagePath);
	            if (!file.exists()) { // 若图不存在，生成图片
	                // createNewFile makes an empty file before anything is decoded. A failure
	                // during decode or compress therefore leaves that empty file behind for the
	                // catch block to remove.
	                file.createNewFile();
	                // Decodes the bundled share drawable. If decoding fails, pic stays null and
	                // the compress call throws, which lands in the catch below.
	                pic = BitmapFactory.decodeResource(getResources(),
	                       R.drawable.share);
	                FileOutputStream fos = new FileOutputStream(file);
	                try {
	                    // Quality 100 asks the JPEG encoder for its least lossy output, and the
	                    // resulting file is the image the share passes along.
	                    pic.compress(Bitmap.CompressFormat.JPEG, 100, fos);
	                    fos.flush();
	                } finally {
	                    // Closing in finally releases the stream even when compress or flush
	                    // throws, before the outer catch deletes the partial file.
	                    fos.close();
	                }
	            }
	        }
	        catch(Throwable t)
	        {
	            t.printStackTrace();
	            if (imagePath != null) {
	                new File(imagePath).delete(); // 生成失败时不留下空图，下次重新生成
	            }
	            // On failure the method always returns null, never a path to a missing or
	            // half-written file, so TEST_IMAGE_PATH then holds null.
	            imagePath = null;
	        }
	        return imagePath;
	    }
	
	@Override
	protected void onDestroy () {
	 // quit tears down the Unity player and stopSDK shuts down ShareSDK for this activity. onPause
	 // may already have called quit if the activity was finishing.
	 super.onDestroy();
		
	 mUnityPlayer.quit();
	 
	 ShareSDK.stopSDK(this);
	 
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Every pause suspends the player. A finishing activity also has its player quit here,
		// ahead of onDestroy.
		mUnityPlayer.pause();
		
		if (isFinishing()) {
			mUnityPlayer.quit();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Counterpart to the pause in onPause; lets the player continue once the activity is back
		// in the foreground.
		mUnityPlayer.resume();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Passes changes such as rotation on to the player so it can adapt without the activity
		// being recreated. Android calls this only for changes the activity declares it handles
		// itself.
		mUnityPlayer.configurationChanged(newConfig);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Focus changes also go to the player, after the base class has handled them.
		mUnityPlayer.windowFocusChanged(hasFocus);
	}
	 
	//wechat share
	public void WechatShare(String str)
	{	
	
		// The runnable is posted to the UI thread of whichever activity Unity reports as current,
		// but the share itself is tied to this activity. TEST_IMAGE_PATH is read when the runnable
		// executes, not when this method is called.
		Activity mainActivity = UnityPlayer.currentActivity;
		mainActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() {
				
				// Shares to WeChat Moments with a fixed title, description, image path and link.
				// The result arrives later in myShareCallBack.
				WechatShare.share(wNativeActivity.this,
						WechatShare.WECHATMOMENTS,
						"全民打地鼠 - 韩国引进最热游戏", 
						"《全民打地鼠》是继《糖果传奇》韩国人气排名居前10位，充满活力的2D画面，吸引了众多玩家，尤其是年轻女性的一致青睐《全民打地鼠》，一直在内地以超高人气为基础提升品牌的认知度，齐来参与！",
						TEST_IMAGE_PATH,
						"http://url.cn/NPRGBW",
						myShareCallBack);
			}
		});
		
	}
	
	//AOL buy stage
	
	public void StageBuyMessage(String str)
	{	
		// Every purchase method has this shape: post a runnable to the UI thread of Unity's
		// current activity, then call LKPay.pay with this activity, a fixed product code string
		// and one callback field. The method returns at once, and the outcome only reaches Unity
		// when LKPay invokes that callback.
		Activity mainActivity = UnityPlayer.currentActivity;
		mainActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() {
			
				// Product code 13 is paired only with myPayCallStage, which sends its messages to
				// the NativeHelper object.
				LKPay.pay(wNativeActivity.this, "13", myPayCallStage);
				
				
			}
		});
	
	}
	
	//AOL buy coin
	public void CoinBuyMessage1(String str)
	{
		// The five coin methods differ only in product code (2, 5, 10, 16, 20) and callback. Each
		// callback reports success under its own method name, so Unity can tell which pack was
		// bought.
		Activity mainActivity = UnityPlayer.currentActivity;
		mainActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() {
			LKPay.pay(wNativeActivity.this, "2", myPayCallCoin1);
				
			}
		});
	}
	
	public void CoinBuyMessage2(String str)
	{
		Activity mainActivity = UnityPlayer.currentActivity;
		mainActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() {
			LKPay.pay(wNativeActivity.this, "5", myPayCallCoin2);
				
			}
		});
	}
	
	public void CoinBuyMessage3(String str)
	{
		Activity mainActivity = UnityPlayer.currentActivity;
		mainActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() {
			LKPay.pay(wNativeActivity.this, "10", myPayCallCoin3);
				
			}
		});
	}
	
	public void CoinBuyMessage4(String str)
	{
		Activity mainActivity = UnityPlayer.currentActivity;
		mainActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() {
			LKPay.pay(wNativeActivity.this, "16", myPayCallCoin4);
				
			}
		});
	}
	
	public void CoinBuyMessage5(String str)
	{
		Activity mainActivity = UnityPlayer.currentActivity;
		mainActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() {
			LKPay.pay(wNativeActivity.this, "20", myPayCallCoin5);
				
			}
		});
	}
	
	//AOL buy save life
	public void SaveLifeBiteMessage(String str)
	{
		// All three save-life methods charge product code 4. Only the callback differs, and it
		// sends the result to the object for the matching mode: GameTypeBite, GameTypeDrop or
		// GameTypeNormalNBlock.
		Activity mainActivity = UnityPlayer.currentActivity;
		mainActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() {
			LKPay.pay(wNativeActivity.this, "4", myPayCallBiteSaveLife);
				
			}
		});
	}
	
	public void SaveLifeDropMessage(String str)
	{
		Activity mainActivity = UnityPlayer.currentActivity;
		mainActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() {
			LKPay.pay(wNativeActivity.this, "4", myPayCallDropSaveLife);
				
			}
		});
	}
	
	public void SaveLifeNormalMessage(String str)
	{
		Activity mainActivity = UnityPlayer.currentActivity;
		mainActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() {
			LKPay.pay(wNativeActivity.this, "4", myPayCallNormalSaveLife);
				
			}
		});
	}

	//AOL buy item
	public void ItemBuyMessage1(String str)
	{
		// The four item families (plain, Bite, Drop, Normal) reuse the same six product codes in
		// the same order: 11, 6, 12, 7, 8, 3. What separates them is the callback, which picks the
		// Unity object that receives the result.
		Activity mainActivity = UnityPlayer.currentActivity;
		mainActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() {
			LKPay.pay(wNativeActivity.this, "11", myPayCallItem1);
				
			}
		});
	}
	
	public void ItemBuyMessage2(String str)
	{
		Activity mainActivity = UnityPlayer.currentActivity;
		mainActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() {
			LKPay.pay(wNativeActivity.this, "6", myPayCallItem2);
				
			}
		});
	}
	
	public void ItemBuyMessage3(String str)
	{
		Activity mainActivity = UnityPlayer.currentActivity;
		mainActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() {
			LKPay.pay(wNativeActivity.this, "12", myPayCallItem3);
				
			}
		});
	}
	
	public void ItemBuyMessage4(String str)
	{
		Activity mainActivity = UnityPlayer.currentActivity;
		mainActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() {
			LKPay.pay(wNativeActivity.this, "7", myPayCallItem4);
				
			}
		});
	}
	
	public void ItemBuyMessage5(String str)
	{
		Activity mainActivity = UnityPlayer.currentActivity;
		mainActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() {
			LKPay.pay(wNativeActivity.this, "8", myPayCallItem5);
				
			}
		});
	}
	
	public void ItemBuyMessage6(String str)
	{
		Activity mainActivity = UnityPlayer.currentActivity;
		mainActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() {
			LKPay.pay(wNativeActivity.this, "3", myPayCallItem6);
				
			}
		});
	}
	
	//AOL buy bite item-2
	public void ItemBuyMessageBite1(String str)
	{
		// Same product codes as ItemBuyMessage1 through 6, but results go to GameTypeBite.
		Activity mainActivity = UnityPlayer.currentActivity;
		mainActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() {
			LKPay.pay(wNativeActivity.this, "11", myPayCallBiteItem1);
				
			}
		});
	}
	
	public void ItemBuyMessageBite2(String str)
	{
		Activity mainActivity = UnityPlayer.currentActivity;
		mainActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() {
			LKPay.pay(wNativeActivity.this, "6", myPayCallBiteItem2);
				
			}
		});
	}
	
	public void ItemBuyMessageBite3(String str)
	{
		Activity mainActivity = UnityPlayer.currentActivity;
		mainActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() {
			LKPay.pay(wNativeActivity.this, "12", myPayCallBiteItem3);
				
			}
		});
	}
	
	public void ItemBuyMessageBite4(String str)
	{
		Activity mainActivity = UnityPlayer.currentActivity;
		mainActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() {
			LKPay.pay(wNativeActivity.this, "7", myPayCallBiteItem4);
				
			}
		});
	}
	
	public void ItemBuyMessageBite5(String str)
	{
		Activity mainActivity = UnityPlayer.currentActivity;
		mainActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() {
			LKPay.pay(wNativeActivity.this, "8", myPayCallBiteItem5);
				
			}
		});
	}
	
	public void ItemBuyMessageBite6(String str)
	{
		Activity mainActivity = UnityPlayer.currentActivity;
		mainActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() {
			LKPay.pay(wNativeActivity.this, "3", myPayCallBiteItem6);
				
			}
		});
	}
	
	//AOL buy drop item
	public void ItemBuyMessageDrop1(String str)
	{
		// Drop variant: identical product codes, with results routed to GameTypeDrop.
		Activity mainActivity = UnityPlayer.currentActivity;
		mainActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() {
			LKPay.pay(wNativeActivity.this, "11", myPayCallDropItem1);
				
			}
		});
	}
	
	public void ItemBuyMessageDrop2(String str)
	{
		Activity mainActivity = UnityPlayer.currentActivity;
		mainActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() {
			LKPay.pay(wNativeActivity.this, "6", myPayCallDropItem2);
				
			}
		});
	}
	
	public void ItemBuyMessageDrop3(String str)
	{
		Activity mainActivity = UnityPlayer.currentActivity;
		mainActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() {
			LKPay.pay(wNativeActivity.this, "12", myPayCallDropItem3);
				
			}
		});
	}
	
	public void ItemBuyMessageDrop4(String str)
	{
		Activity mainActivity = UnityPlayer.currentActivity;
		mainActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() {
			LKPay.pay(wNativeActivity.this, "7", myPayCallDropItem4);
				
			}
		});
	}
	
	public void ItemBuyMessageDrop5(String str)
	{
		Activity mainActivity = UnityPlayer.currentActivity;
		mainActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() {
			LKPay.pay(wNativeActivity.this, "8", myPayCallDropItem5);
				
			}
		});
	}
	
	public void ItemBuyMessageDrop6(String str)
	{
		Activity mainActivity = UnityPlayer.currentActivity;
		mainActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() {
			LKPay.pay(wNativeActivity.this, "3", myPayCallDropItem6);
				
			}
		});
	}
	
	//AOL buy normal item
public void ItemBuyMessageNormal1(String str)
{
	// Normal variant: identical product codes, with results routed to GameTypeNormalNBlock.
	Activity mainActivity = UnityPlayer.currentActivity;
	mainActivity.runOnUiThread(new Runnable()
	{
		@Override
		public void run() {
		LKPay.pay(wNativeActivity.this, "11", myPayCallNormalItem1);
			
		}
	});
}
	
public void ItemBuyMessageNormal2(String str)
{
	Activity mainActivity = UnityPlayer.currentActivity;
	mainActivity.runOnUiThread(new Runnable()
	{
		@Override
		public void run() {
		LKPay.pay(wNativeActivity.this, "6", myPayCallNormalItem2);
			
		}
	});
}
	
public void ItemBuyMessageNormal3(String str)
{
	Activity mainActivity = UnityPlayer.currentActivity;
	mainActivity.runOnUiThread(new Runnable()
	{
		@Override
		public void run() {
		LKPay.pay(wNativeActivity.this, "12", myPayCallNormalItem3);
			
		}
	});
}
	
public void ItemBuyMessageNormal4(String str)
{
	Activity mainActivity = UnityPlayer.currentActivity;
	mainActivity.runOnUiThread(new Runnable()
	{
		@Override
		public void run() {
		LKPay.pay(wNativeActivity.this, "7", myPayCallNormalItem4);
			
		}
	});
}
	
public void ItemBuyMessageNormal5(String str)
{
	Activity mainActivity = UnityPlayer.currentActivity;
	mainActivity.runOnUiThread(new Runnable()
	{
		@Override
		public void run() {
		LKPay.pay(wNativeActivity.this, "8", myPayCallNormalItem5);
			
		}
	});
}
	
public void ItemBuyMessageNormal6(String str)
{
	Activity mainActivity = UnityPlayer.currentActivity;
	mainActivity.runOnUiThread(new Runnable()
	{
		@Override
		public void run() {
		LKPay.pay(wNativeActivity.this, "3", myPayCallNormalItem6);
			
		}
	});
}
	
	//AOL buy magic stone
public void MagicStoneBuyMessage1(String str)
{
	// Magic stone purchases use codes 1, 9, 14, 15 and 19. Each has its own numbered success
	// message on StageMain and shares one failure message.
	Activity mainActivity = UnityPlayer.currentActivity;
	mainActivity.runOnUiThread(new Runnable()
	{
		@Override
		public void run() {
			LKPay.pay(wNativeActivity.this, "1", myPayCallMagicStone1);
				
			}
		});
	
	}

public void MagicStoneBuyMessage2(String str)
{
	Activity mainActivity = UnityPlayer.currentActivity;
	mainActivity.runOnUiThread(new Runnable()
	{
		@Override
		public void run() {
			LKPay.pay(wNativeActivity.this, "9", myPayCallMagicStone2);
							
					}
	});
}

public void MagicStoneBuyMessage3(String str)
{
	Activity mainActivity = UnityPlayer.currentActivity;
	mainActivity.runOnUiThread(new Runnable()
	{
		@Override
		public void run() {
			LKPay.pay(wNativeActivity.this, "14", myPayCallMagicStone3);
							
					}
		});
	}

public void MagicStoneBuyMessage4(String str)
{
	Activity mainActivity = UnityPlayer.currentActivity;
	mainActivity.runOnUiThread(new Runnable()
	{
		@Override
		public void run() {
			LKPay.pay(wNativeActivity.this, "15", myPayCallMagicStone4);
							
					}
		});
	}

public void MagicStoneBuyMessage5(String str)
{
	Activity mainActivity = UnityPlayer.currentActivity;
	mainActivity.runOnUiThread(new Runnable()
	{
		@Override
		public void run() {
			LKPay.pay(wNativeActivity.this, "19", myPayCallMagicStone5);
					
				}
			});
}
	
	//wechat share
			WechatShare.OnShareStateListener myShareCallBack = new WechatShare.OnShareStateListener(){
				// Share result handler. It shows the raw boolean as a short toast, so the user
				// sees the text true or false, and then tells NativeHelper which way the share
				// went.
				@Override
				public void isSuccess(boolean isSuccess) {
					Toast.makeText(getApplicationContext(),isSuccess+"", Toast.LENGTH_SHORT).show();
					if (isSuccess)
						UnityPlayer.UnitySendMessage("NativeHelper", "SuccessWechatShare", "Success");
					else
						UnityPlayer.UnitySendMessage("NativeHelper", "FailWechatShare", "Fail");
					
				}
		   };
	
	//buy stage
	OnPayFinishCallBack myPayCallStage = new OnPayFinishCallBack(){
		// Both outcomes go to NativeHelper, the same object that receives share results, rather
		// than to StageMain.
		@Override
		public void onPayFinishCallBack(boolean isSuccess, String orderId) {
			if (isSuccess)
				UnityPlayer.UnitySendMessage("NativeHelper", "SuccessBuyStage", "Success");
			else
			UnityPlayer.UnitySendMessage("NativeHelper", "FailBuyStage", "Fail");
		}};
		
		//buy coin
	OnPayFinishCallBack
				myPayCallCoin1 = new OnPayFinishCallBack(){
			// Success goes to StageMain under a per-pack name such as SuccessBuyCoin1. Every coin
			// failure goes to NativeHelper as FailBuyCoin, so a failure does not say which pack
			// was attempted.
			@Override
			public void onPayFinishCallBack(boolean isSuccess, String orderId) {
				if (isSuccess)
					UnityPlayer.UnitySendMessage("StageMain", "SuccessBuyCoin1", "Success");
				else
					UnityPlayer.UnitySendMessage("NativeHelper", "FailBuyCoin", "Fail");
			}};
			
			OnPayFinishCallBack
			myPayCallCoin2 = new OnPayFinishCallBack(){
		@Override
		public void onPayFinishCallBack(boolean isSuccess, String orderId) {
			if (isSuccess)
				UnityPlayer.UnitySendMessage("StageMain", "SuccessBuyCoin2", "Success");
			else
			UnityPlayer.UnitySendMessage("NativeHelper", "FailBuyCoin", "Fail");
		}};
		
		OnPayFinishCallBack
		myPayCallCoin3 = new OnPayFinishCallBack(){
	@Override
	public void onPayFinishCallBack(boolean isSuccess, String orderId) {
		if (isSuccess)
			UnityPlayer.UnitySendMessage("StageMain", "SuccessBuyCoin3", "Success");
		else
		UnityPlayer.UnitySendMessage("NativeHelper", "FailBuyCoin", "Fail");
	}};

	OnPayFinishCallBack
	myPayCallCoin4 = new OnPayFinishCallBack(){
	@Override
	public void onPayFinishCallBack(boolean isSuccess, String orderId) {
	if (isSuccess)
		UnityPlayer.UnitySendMessage("StageMain", "SuccessBuyCoin4", "Success");
	else
	UnityPlayer.UnitySendMessage("NativeHelper", "FailBuyCoin", "Fail");
	}};

	/**
	 * Same split as the other coin callbacks; only the success method name carries the pack
	 * number.
	 */
	OnPayFinishCallBack
	myPayCallCoin5 = new OnPayFinishCallBack(){
	@Override
	public void onPayFinishCallBack(boolean isSuccess, String orderId) {
	if (isSuccess)
		UnityPlayer.UnitySendMessage("StageMain", "SuccessBuyCoin5", "Success");
	else
	UnityPlayer.UnitySendMessage("NativeHelper", "FailBuyCoin", "Fail");
	}};
				
	//save life
	OnPayFinishCallBack myPayCallBiteSaveLife = new OnPayFinishCallBack(){
	// Save-life callbacks call SetSaveLife on success and SaveLifeFail on failure. The three
	// variants are identical apart from the target object.
	@Override
	public void onPayFinishCallBack(boolean isSuccess, String orderId) {
			if (isSuccess)
				UnityPlayer.UnitySendMessage("GameTypeBite", "SetSaveLife", "Success");
			else
			UnityPlayer.UnitySendMessage("GameTypeBite", "SaveLifeFail", "Fail");
	}};
				
	OnPayFinishCallBack myPayCallDropSaveLife = new OnPayFinishCallBack(){
		@Override
		public void onPayFinishCallBack(boolean isSuccess, String orderId) {
				if (isSuccess)
					UnityPlayer.UnitySendMessage("GameTypeDrop", "SetSaveLife", "Success");
				else
				UnityPlayer.UnitySendMessage("GameTypeDrop", "SaveLifeFail", "Fail");
		}};
	
	OnPayFinishCallBack myPayCallNormalSaveLife = new OnPayFinishCallBack(){
		@Override
		public void onPayFinishCallBack(boolean isSuccess, String orderId) {
				if (isSuccess)
					UnityPlayer.UnitySendMessage("GameTypeNormalNBlock", "SetSaveLife", "Success");
				else
				UnityPlayer.UnitySendMessage("GameTypeNormalNBlock", "SaveLifeFail", "Fail");
		}};
	
		//buy item-1
	OnPayFinishCallBack myPayCallItem1 = new OnPayFinishCallBack(){
		// The six plain item callbacks are identical. All of them report SuccessBuyItem or
		// FailBuyItem on StageMain, so the message itself carries no item number.
		@Override
		public void onPayFinishCallBack(boolean isSuccess, String orderId) {
				if (isSuccess)
					UnityPlayer.UnitySendMessage("StageMain", "SuccessBuyItem", "Success");
				else
					UnityPlayer.UnitySendMessage("StageMain", "FailBuyItem", "Fail");
		}};
		
	OnPayFinishCallBack myPayCallItem2 = new OnPayFinishCallBack(){
		@Override
		public void onPayFinishCallBack(boolean isSuccess, String orderId) {
				if (isSuccess)
					UnityPlayer.UnitySendMessage("StageMain", "SuccessBuyItem", "Success");
				else
				UnityPlayer.UnitySendMessage("StageMain", "FailBuyItem", "Fail");
		}};
		
	OnPayFinishCallBack myPayCallItem3 = new OnPayFinishCallBack(){
		@Override
		public void onPayFinishCallBack(boolean isSuccess, String orderId) {
				if (isSuccess)
					UnityPlayer.UnitySendMessage("StageMain", "SuccessBuyItem", "Success");
				else
				UnityPlayer.UnitySendMessage("StageMain", "FailBuyItem", "Fail");
		}};
		
	OnPayFinishCallBack myPayCallItem4 = new OnPayFinishCallBack(){
		@Override
		public void onPayFinishCallBack(boolean isSuccess, String orderId) {
				if (isSuccess)
					UnityPlayer.UnitySendMessage("StageMain", "SuccessBuyItem", "Success");
				else
				UnityPlayer.UnitySendMessage("StageMain", "FailBuyItem", "Fail");
		}};
		
	OnPayFinishCallBack myPayCallItem5 = new OnPayFinishCallBack(){
		@Override
		public void onPayFinishCallBack(boolean isSuccess, String orderId) {
				if (isSuccess)
					UnityPlayer.UnitySendMessage("StageMain", "SuccessBuyItem", "Success");
				else
				UnityPlayer.UnitySendMessage("StageMain", "FailBuyItem", "Fail");
		}};
		
	OnPayFinishCallBack myPayCallItem6 = new OnPayFinishCallBack(){
		@Override
		public void onPayFinishCallBack(boolean isSuccess, String orderId) {
				if (isSuccess)
					UnityPlayer.UnitySendMessage("StageMain", "SuccessBuyItem", "Success");
				else
				UnityPlayer.UnitySendMessage("StageMain", "FailBuyItem", "Fail");
		}};
		
		//Buy item - 2
	OnPayFinishCallBack myPayCallBiteItem1 = new OnPayFinishCallBack(){
		// Bite item callbacks mirror the plain ones but report to GameTypeBite.
		@Override
		public void onPayFinishCallBack(boolean isSuccess, String orderId) {
				if (isSuccess)
					UnityPlayer.UnitySendMessage("GameTypeBite", "SuccessBuyItem", "Success");
				else
					UnityPlayer.UnitySendMessage("GameTypeBite", "FailBuyItem", "Fail");
		}};
		
	OnPayFinishCallBack myPayCallBiteItem2 = new OnPayFinishCallBack(){
		@Override
		public  void onPayFinishCallBack(boolean isSuccess, String orderId) {
				if (isSuccess)
					UnityPlayer.UnitySendMessage("GameTypeBite", "SuccessBuyItem", "Success");
				else
				UnityPlayer.UnitySendMessage("GameTypeBite", "FailBuyItem", "Fail");
		}};
		
	OnPayFinishCallBack myPayCallBiteItem3 = new OnPayFinishCallBack(){
		@Override
		public void onPayFinishCallBack(boolean isSuccess, String orderId) {
				if (isSuccess)
					UnityPlayer.UnitySendMessage("GameTypeBite", "SuccessBuyItem", "Success");
				else
				UnityPlayer.UnitySendMessage("GameTypeBite", "FailBuyItem", "Fail");
		}};
		
	OnPayFinishCallBack myPayCallBiteItem4 = new OnPayFinishCallBack(){
		@Override
		public  void onPayFinishCallBack(boolean isSuccess, String orderId) {
				if (isSuccess)
					UnityPlayer.UnitySendMessage("GameTypeBite", "SuccessBuyItem", "Success");
				else
				UnityPlayer.UnitySendMessage("GameTypeBite", "FailBuyItem", "Fail");
		}};
		
	OnPayFinishCallBack myPayCallBiteItem5 = new OnPayFinishCallBack(){
		@Override
		public void onPayFinishCallBack(boolean isSuccess, String orderId) {
				if (isSuccess)
					UnityPlayer.UnitySendMessage("GameTypeBite", "SuccessBuyItem", "Success");
				else
				UnityPlayer.UnitySendMessage("GameTypeBite", "FailBuyItem", "Fail");
		}};
		
	OnPayFinishCallBack myPayCallBiteItem6 = new OnPayFinishCallBack(){
		@Override
		public  void onPayFinishCallBack(boolean isSuccess, String orderId) {
				if (isSuccess)
					UnityPlayer.UnitySendMessage("GameTypeBite", "SuccessBuyItem", "Success");
				else
				UnityPlayer.UnitySendMessage("GameTypeBite", "FailBuyItem", "Fail");
		}};
			
		//Buy item - 3
	OnPayFinishCallBack myPayCallDropItem1 = new OnPayFinishCallBack(){
		// Drop item callbacks mirror the plain ones but report to GameTypeDrop.
		@Override
		public void onPayFinishCallBack(boolean isSuccess, String orderId) {
				if (isSuccess)
					UnityPlayer.UnitySendMessage("GameTypeDrop", "SuccessBuyItem", "Success");
				else
				UnityPlayer.UnitySendMessage("GameTypeDrop", "FailBuyItem", "Fail");
		}};
		
	OnPayFinishCallBack myPayCallDropItem2 = new OnPayFinishCallBack(){
		@Override
		public  void onPayFinishCallBack(boolean isSuccess, String orderId) {
			if (isSuccess)
				UnityPlayer.UnitySendMessage("GameTypeDrop", "SuccessBuyItem", "Success");
			else
			UnityPlayer.UnitySendMessage("GameTypeDrop", "FailBuyItem", "Fail");
		}};
		
	OnPayFinishCallBack myPayCallDropItem3 = new OnPayFinishCallBack(){
		@Override
		public void onPayFinishCallBack(boolean isSuccess, String orderId) {
			if (isSuccess)
				UnityPlayer.UnitySendMessage("GameTypeDrop", "SuccessBuyItem", "Success");
			else
			UnityPlayer.UnitySendMessage("GameTypeDrop", "FailBuyItem", "Fail");
		}};
		
	OnPayFinishCallBack myPayCallDropItem4 = new OnPayFinishCallBack(){
		@Override
		public  void onPayFinishCallBack(boolean isSuccess, String orderId) {
			if (isSuccess)
				UnityPlayer.UnitySendMessage("GameTypeDrop", "SuccessBuyItem", "Success");
			else
			UnityPlayer.UnitySendMessage("GameTypeDrop", "FailBuyItem", "Fail");
		}};
		
	OnPayFinishCallBack myPayCallDropItem5 = new OnPayFinishCallBack(){
		@Override
		public void onPayFinishCallBack(boolean isSuccess, String orderId) {
			if (isSuccess)
				UnityPlayer.UnitySendMessage("GameTypeDrop", "SuccessBuyItem", "Success");
			else
			UnityPlayer.UnitySendMessage("GameTypeDrop", "FailBuyItem", "Fail");
		}};
		
	OnPayFinishCallBack myPayCallDropItem6 = new OnPayFinishCallBack(){
		@Override
		public  void onPayFinishCallBack(boolean isSuccess, String orderId) {
			if (isSuccess)
				UnityPlayer.UnitySendMessage("GameTypeDrop", "SuccessBuyItem", "Success");
			else
			UnityPlayer.UnitySendMessage("GameTypeDrop", "FailBuyItem", "Fail");
		}};
				
		//Buy item - 4
	OnPayFinishCallBack myPayCallNormalItem1 = new OnPayFinishCallBack(){
		// Normal item callbacks mirror the plain ones but report to GameTypeNormalNBlock.
		@Override
		public void onPayFinishCallBack(boolean isSuccess, String orderId) {
					if (isSuccess)
						UnityPlayer.UnitySendMessage("GameTypeNormalNBlock", "SuccessBuyItem", "Success");
					else
						UnityPlayer.UnitySendMessage("GameTypeNormalNBlock", "FailBuyItem", "Fail");
		}};
				
	OnPayFinishCallBack myPayCallNormalItem2 = new OnPayFinishCallBack(){
		@Override
		public void onPayFinishCallBack(boolean isSuccess, String orderId) {
					if (isSuccess)
						UnityPlayer.UnitySendMessage("GameTypeNormalNBlock", "SuccessBuyItem", "Success");
					else
						UnityPlayer.UnitySendMessage("GameTypeNormalNBlock", "FailBuyItem", "Fail");
		}};
				
	OnPayFinishCallBack myPayCallNormalItem3 = new OnPayFinishCallBack(){
		@Override
		public void onPayFinishCallBack(boolean isSuccess, String orderId) {
					if (isSuccess)
						UnityPlayer.UnitySendMessage("GameTypeNormalNBlock", "SuccessBuyItem", "Success");
					else
						UnityPlayer.UnitySendMessage("GameTypeNormalNBlock", "FailBuyItem", "Fail");
		}};
				
	OnPayFinishCallBack myPayCallNormalItem4 = new OnPayFinishCallBack(){
		@Override
		public void onPayFinishCallBack(boolean isSuccess, String orderId) {
					if (isSuccess)
						UnityPlayer.UnitySendMessage("GameTypeNormalNBlock", "SuccessBuyItem", "Success");
					else
						UnityPlayer.UnitySendMessage("GameTypeNormalNBlock", "FailBuyItem", "Fail");
		}};
				
	OnPayFinishCallBack myPayCallNormalItem5 = new OnPayFinishCallBack(){
		@Override
		public void onPayFinishCallBack(boolean isSuccess, String orderId) {
					if (isSuccess)
						UnityPlayer.UnitySendMessage("GameTypeNormalNBlock", "SuccessBuyItem", "Success");
					else
						UnityPlayer.UnitySendMessage("GameTypeNormalNBlock", "FailBuyItem", "Fail");
		}};
				
	OnPayFinishCallBack myPayCallNormalItem6 = new OnPayFinishCallBack(){
		@Override
		public void onPayFinishCallBack(boolean isSuccess, String orderId) {
					if (isSuccess)
						UnityPlayer.UnitySendMessage("GameTypeNormalNBlock", "SuccessBuyItem", "Success");
					else
						UnityPlayer.UnitySendMessage("GameTypeNormalNBlock", "FailBuyItem", "Fail");
		}};
		
		//Buy magic stone - 5
		
	OnPayFinishCallBack  myPayCallMagicStone1= new OnPayFinishCallBack(){
		  // The parameters are named status and reason here, but they are the same two arguments
		  // as in the other callbacks. Only status is checked to choose the message.
		  @Override
		  public void onPayFinishCallBack(boolean status, String reason){
						if(status)
						{
							UnityPlayer.UnitySendMessage("StageMain", "SuccessBuyMagicStone1", "Success");
								
								
						}
						else
								UnityPlayer.UnitySendMessage("StageMain", "FailBuyMagicStone", "Fail");
								
		  }};
		  		
	OnPayFinishCallBack  myPayCallMagicStone2= new OnPayFinishCallBack(){
		@Override
		public void onPayFinishCallBack(boolean status, String reason){
						if(status)
								UnityPlayer.UnitySendMessage("StageMain", "SuccessBuyMagicStone2", "Success");
						else
								UnityPlayer.UnitySendMessage("StageMain", "FailBuyMagicStone", "Fail");
							
		}};
									
	OnPayFinishCallBack  myPayCallMagicStone3= new OnPayFinishCallBack(){
		@Override
		public void onPayFinishCallBack(boolean status, String reason){
						if(status)
								UnityPlayer.UnitySendMessage("StageMain", "SuccessBuyMagicStone3", "Success");
						else
								UnityPlayer.UnitySendMessage("StageMain", "FailBuyMagicStone", "Fail");
							
		}};
									
	OnPayFinishCallBack  myPayCallMagicStone4= new OnPayFinishCallBack(){
		@Override
		public void onPayFinishCallBack(boolean status, String reason){
						if(status)
								UnityPlayer.UnitySendMessage("StageMain", "SuccessBuyMagicStone4", "Success");
						else
								UnityPlayer.UnitySendMessage("StageMain", "FailBuyMagicStone", "Fail");
							
		}};

	OnPayFinishCallBack  myPayCallMagicStone5= new OnPayFinishCallBack(){
		@Override
		public void onPayFinishCallBack(boolean status, String reason){
						if(status)
								UnityPlayer.UnitySendMessage("StageMain", "SuccessBuyMagicStone5", "Success");
						else
								UnityPlayer.UnitySendMessage("StageMain", "FailBuyMagicStone", "Fail");
							
		}};

/**
 * Gift purchases follow the same posting pattern, with product codes 17, 18 and 21.
 */
public void GiftItem1(String str)
{
Activity mainActivity = UnityPlayer.currentActivity;
mainActivity.runOnUiThread(new Runnable()
{
@Override
public void run() {
LKPay.pay(wNativeActivity.this, "17", myPayCallGiftItem1);

}
});
}

public void GiftItem2(String str)
{
Activity mainActivity = UnityPlayer.currentActivity;
mainActivity.runOnUiThread(new Runnable()
{
@Override
public void run() {
LKPay.pay(wNativeActivity.this, "18", myPayCallGiftItem2);

}
});
}

public void GiftItem3(String str)
{
Activity mainActivity = UnityPlayer.currentActivity;
mainActivity.runOnUiThread(new Runnable()
{
@Override
public void run() {
LKPay.pay(wNativeActivity.this, "21", myPayCallGiftItem3);

}
});
}

OnPayFinishCallBack myPayCallGiftItem1= new OnPayFinishCallBack(){
public void onPayFinishCallBack(boolean status, String reason){
if(status)
UnityPlayer.UnitySendMessage("StageMain", "SuccessGiftItem1", "Success");
else
UnityPlayer.UnitySendMessage("StageMain", "FailBuyGiftItem", "Fail");

}};

OnPayFinishCallBack myPayCallGiftItem2= new OnPayFinishCallBack(){
public void onPayFinishCallBack(boolean status, String reason){
if(status)
UnityPlayer.UnitySendMessage("StageMain", "SuccessGiftItem2", "Success");
else
UnityPlayer.UnitySendMessage("StageMain", "FailBuyGiftItem", "Fail");

}};
		  
OnPayFinishCallBack myPayCallGiftItem3= new OnPayFinishCallBack(){
public void onPayFinishCallBack(boolean status, String reason){
if(status)
UnityPlayer.UnitySendMessage("StageMain", "SuccessGiftItem3", "Success");
else
UnityPlayer.UnitySendMessage("StageMain", "FailBuyGiftItem", "Fail");

}};

/**
 * First-life purchases charge product code 22 instead of the 4 used by the save-life methods.
 * Their callbacks send exactly the same messages, so the Unity side receives SetSaveLife or
 * SaveLifeFail either way.
 */
public void SaveFirstLifeBiteMessage(String str)
{
Activity mainActivity = UnityPlayer.currentActivity;
mainActivity.runOnUiThread(new Runnable()
{
@Override
public void run() {
LKPay.pay(wNativeActivity.this, "22", myPayCallBiteSaveFirstLife);

}
});
}

public void SaveFirstLifeDropMessage(String str)
{
Activity mainActivity = UnityPlayer.currentActivity;
mainActivity.runOnUiThread(new Runnable()
{
@Override
public void run() {
LKPay.pay(wNativeActivity.this, "22", myPayCallDropSaveFirstLife);

}
});
}

public void SaveFirstLifeNormalMessage(String str)
{
Activity mainActivity = UnityPlayer.currentActivity;
mainActivity.runOnUiThread(new Runnable()
{
@Override
public void run() {
LKPay.pay(wNativeActivity.this, "22", myPayCallNormalSaveFirstLife);

}
});
}

//save first Life bite
OnPayFinishCallBack myPayCallBiteSaveFirstLife = new OnPayFinishCallBack(){
// Same outcome as myPayCallBiteSaveLife: SetSaveLife or SaveLifeFail on GameTypeBite.
@Override
public void onPayFinishCallBack(boolean isSuccess, String orderId) {
if (isSuccess)
UnityPlayer.UnitySendMessage("GameTypeBite", "SetSaveLife", "Success");
else
UnityPlayer.UnitySendMessage("GameTypeBite", "SaveLifeFail", "Fail");
}};

//save first life drop
OnPayFinishCallBack myPayCallDropSaveFirstLife = new OnPayFinishCallBack(){
// Same outcome as myPayCallDropSaveLife, sent to GameTypeDrop.
@Override
public void onPayFinishCallBack(boolean isSuccess, String orderId) {
if (isSuccess)
UnityPlayer.UnitySendMessage("GameTypeDrop", "SetSaveLife", "Success");
else
UnityPlayer.UnitySendMessage("GameTypeDrop", "SaveLifeFail", "Fail");
}};

//save first life normal
OnPayFinishCallBack myPayCallNormalSaveFirstLife = new OnPayFinishCallBack(){
// Same outcome as myPayCallNormalSaveLife, sent to GameTypeNormalNBlock.
@Override
public void onPayFinishCallBack(boolean isSuccess, String orderId) {
if (isSuccess)
UnityPlayer.UnitySendMessage("GameTypeNormalNBlock", "SetSaveLife", "Success");
else
UnityPlayer.UnitySendMessage("GameTypeNormalNBlock", "SaveLifeFail", "Fail");
}};	

}
