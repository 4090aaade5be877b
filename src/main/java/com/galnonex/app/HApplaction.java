/*
 * Application subclass with three jobs. It forwards the base class's network connect and
 * disconnect events to one registered listener and shows a toast for each. It builds the
 * image-loader configuration, with the disc cache under a folder on external storage. It also
 * keeps the user profile in a static field, loading it lazily through OraService.
 */
package com.galnonex.app;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import com.big.enterprise.abigenterprise.BEApplication;
import com.big.enterprise.abigenterprise.logger.BELogger;
import com.big.enterprise.abigenterprise.util.BEnetstate;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.galnonex.service.OraService;
import com.galnonex.user.domain.HealthUserinfoDetail;

import java.io.File;

public class HApplaction extends BEApplication {
	/**
	 * Evaluated once, when the class loads. The image cache directory is created beneath it.
	 */
	public static String path = Environment.getExternalStorageDirectory()+"/oramirocache/";
    public interface onConnectListener{
		void onConnect(BEnetstate.netType type);
		void onDisConnect();
	}
	/**
	 * Holds a single listener. A later call replaces the earlier one, and null stops forwarding.
	 */
	public void setOnConnectListener(onConnectListener listener){
		this.mConnectListener = listener;
	}
	public static final String TAG = "HApplaction";
	public onConnectListener mConnectListener;
	@Override
	public void onCreate() {
		super.onCreate();
	}
	 /**
	  * The memory cache is 2*5*1024*1024 = 10,485,760 bytes (10 MB). The disc cache is capped at
	  * 50 MB and 100 files, with names made from MD5 hashes. LIFO order serves the newest display
	  * requests first. Downloads use a 5000 ms connect timeout and a 30000 ms read timeout.
	  */
	 public static ImageLoaderConfiguration getConfig(Context context){
		   File cacheDir = new File(path+"/imagecache/");
			return new ImageLoaderConfiguration.Builder(context)
				        .memoryCacheExtraOptions(480, 800)
				        .threadPoolSize(3)
				        .threadPriority(Thread.NORM_PRIORITY - 2)
				        .denyCacheImageMultipleSizesInMemory()
				        .memoryCache(new UsingFreqLimitedMemoryCache(2 * 5 * 1024 * 1024))
				        .memoryCacheSize(2 * 5 * 1024 * 1024)
				        .discCacheSize(50 * 1024 * 1024)
				        .discCacheFileNameGenerator(new Md5FileNameGenerator())
				        .tasksProcessingOrder(QueueProcessingType.LIFO)
				        .discCacheFileCount(100) // 缓存的File数量
				        .discCache(new UnlimitedDiscCache(cacheDir))
				        .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				        .imageDownloader(new BaseImageDownloader(context, 5 * 1000, 30 * 1000)) // connectTimeout (5 s), readTimeout (30 s)超时时间
				        .writeDebugLogs() // Remove for release app
				        .build();
	 }
	 
	 //用户信息
    public static HealthUserinfoDetail UserinfoDetail;
    /**
     * Queries storage only while the static field is null. If the query returns null, an empty
     * HealthUserinfoDetail is stored instead, so later calls return that object without querying
     * again. The field is static, so every caller shares the one object.
     */
    public HealthUserinfoDetail getUserInfomation(){
    	if (UserinfoDetail == null) {
    		UserinfoDetail = OraService.getInstance().query_healthUserinfoDetail(this);
    		if (UserinfoDetail == null) {
				UserinfoDetail = new HealthUserinfoDetail();
			}
		}
    	return UserinfoDetail;
    }
	@Override
	public void onDisConnect() {
		super.onDisConnect();
		BELogger.i(TAG, "ondisconnect");
		if (mConnectListener!=null) {
			mConnectListener.onDisConnect();
		}
		Toast.makeText(this, "失去连接", Toast.LENGTH_SHORT).show();
	}
	@Override
	public void onConnect(BEnetstate.netType type) {
		super.onConnect(type);
		BELogger.i(TAG, "onconnect==="+type);
		if (mConnectListener!=null) {
			mConnectListener.onConnect(type);
		}
		Toast.makeText(this, "已连接", Toast.LENGTH_SHORT).show();
	}
}
