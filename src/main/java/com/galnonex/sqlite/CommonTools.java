/*
 * Static and instance helpers for an Android health app: network and screen queries, regex checks,
 * rounding and formatting, BMI and sleep-score wording, string splitting, food-unit lists and
 * recipe grouping. Login data lives in two stores. The first is info.txt under
 * Naming.USERINFO_TXT_PATH, holding email, password and save time on three lines. The second is a
 * single "user_info" SharedPreferences entry whose value is a timestamp prefix followed by the
 * password. SAVEUSERINFO writes that entry and DOWNUSERINFO parses it back. deletePassword and
 * TimeoutCancellationPassword read the entry and then rewrite it.
 */
package com.galnonex.sqlite;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.galnonex.enums.CalendarEnum;
import com.galnonex.enums.CalendarTypeEnum;
import com.galnonex.nh.health.domain.CleverList;
import com.galnonex.nh.health.domain.CleverRecipes;
import com.galnonex.nh.health.domain.FoodUnit;
import com.galnonex.nh.health.domain.Unit;
import com.galnonex.tools.CalendarTool;
import com.galnonex.tools.Naming;
import com.galnonex.user.domain.UserInfo;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonTools {
	
	/**
	 * Shared static flag that starts as true; any caller can read or change it.
	 */
	public static boolean IS_UPDATA = true;

	/**
	 * 判断是否有网络
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isNetworkAvailable(Context context) {
	    // Stays false when the manager or its network array is null. Otherwise it turns true at
	    // the first network reporting CONNECTED, and the loop stops there.
	    boolean isConnected = false;
	    ConnectivityManager connManager = (ConnectivityManager) context
	                               .getSystemService(Context.CONNECTIVITY_SERVICE);
	    if (connManager != null) {
	      NetworkInfo[] networkInfos = connManager.getAllNetworkInfo();
	      if (networkInfos != null) {
	        for (int i = 0; i < networkInfos.length; i++) {
	          if (networkInfos[i].getState() == NetworkInfo.State.CONNECTED) {
	            isConnected = true;
	            break;
	          }
	        }
	      }
	    }
	    return isConnected;
	  }
	
	public static int getScreenWidth(Context context){
	    // Width in pixels of the default display; getScreenHeight does the same for height.
	    WindowManager wm = (WindowManager) context
	               .getSystemService(Context.WINDOW_SERVICE);
	    Display display = wm.getDefaultDisplay();
	    int screenWidth = display.getWidth();
	    return screenWidth;
	  }
	  
	 public static int getScreenHeight(Context context){
	   WindowManager wm = (WindowManager) context
	               .getSystemService(Context.WINDOW_SERVICE);
	   Display display = wm.getDefaultDisplay();
	   int screenHeight = display.getHeight();
	   return screenHeight;
	 }
	 
	 public static float getScreenDensity(Context context){
         // Starts at 1 so the caller still gets a usable scale factor if the metrics lookup
         // throws, since the catch swallows the error.
         float density = 1;
         try{
               DisplayMetrics dm = new DisplayMetrics();     
               WindowManager wm = (WindowManager) (context
               .getSystemService(Context.WINDOW_SERVICE));
               wm.getDefaultDisplay().getMetrics(dm);
               
               // 1,0.75,1.5,2,2.5 
               density = dm.density;
         }catch(Exception e){
         }
         return density;
    }
	 
	 public static int getScreenWidthPixels(Context context){
	        // Same fallback: 1 is returned whenever the metrics lookup throws.
	        int screenWidthPixels = 1;
	        try{
	                DisplayMetrics dm = new DisplayMetrics();      
	                WindowManager wm = (WindowManager) (context
	                                 .getSystemService(Context.WINDOW_SERVICE));
	                wm.getDefaultDisplay().getMetrics(dm);
	        
	                screenWidthPixels = dm.widthPixels;
	        }catch(Exception e){
	        }
	        return screenWidthPixels;
	    }
	
	public static boolean isEmail(String strEmail) {

		String emailRegex = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
		Pattern pattern = Pattern.compile(emailRegex);
		Matcher matcher = pattern.matcher(strEmail);
		return matcher.matches();
	}

	public static boolean isPassWord(String pwd) {

		// Accepts 6 to 18 characters taken from CJK ideographs, ASCII letters, digits and
		// underscore. matches() needs the whole string to fit, so "abc12" fails and "abc123"
		// passes.
		String passwordRegex = "[\u4E00-\u9FA5_a-zA-Z0-9_]{6,18}";
		Pattern pattern = Pattern.compile(passwordRegex);
		Matcher matcher = pattern.matcher(pwd);
		return matcher.matches();
	}
	
	/**
	 * 読取配置檔
		 * @param configFileName
 	 * @param proName
	 * @return 屬性值
	 */
	 public static  String readProperty(String configFileName,String proName) {
		  String proValue;
		  Properties pro = new Properties();
		  try {
		   // Reads from the classpath through the thread's context class loader. An IOException is
		   // only printed, so pro stays empty and getProperty returns null.
		   pro.load(Thread.currentThread().getContextClassLoader().getResourceAsStream(configFileName));
		  } catch (IOException e) {
		   e.printStackTrace();
		  }
		  proValue = pro.getProperty(proName);
		  return proValue;
		 }

	/**
	 * 數字保留兩位小數方法
	 * @return
	 */
	public static double getTwoValue(double sum) {
		
		BigDecimal  bdecimal  = new BigDecimal (sum); 

		// Half-up rounding to two places on the exact binary value of sum. For example, 3.14159
		// becomes 3.14 and 1.236 becomes 1.24.
		return bdecimal.setScale( 2, BigDecimal.ROUND_HALF_UP ).doubleValue();
	}
	
	/**
	 * 計算BMI值
	 * @return
	 */
	public double BMI(double hight, double weight) {

		// Returns 0 when weight is 0. Example with height 170 cm and weight 65 kg: 650000/28900 =
		// 22.4913…, which rounds to 22.49. The second rounding through getTwoValue leaves that
		// value unchanged.
		double mBMI = 0;
		if (weight != 0) {

			// 公式：r=10000*w/h/h
			// r=体重指数；w=体重(千克)；h=身高(厘米)
			mBMI = 10000 * weight / hight / hight;

			String mVal = String.valueOf(mBMI);

			BigDecimal mData = new BigDecimal(new StringBuilder(mVal).toString())
					.setScale(2, BigDecimal.ROUND_HALF_UP);

			mBMI = getTwoValue(Double.parseDouble(mData.toString()));

		}
		return mBMI;
	}
	
	/**
	 * 根据BMI值判断是否肥胖
	 * @param mBMI
	 * @return
	 */
	public String bmiLevel(double mBMI) {

		String str;

		// Bands are checked from the top down, so the first match wins. Exactly 40 falls into
		// "中度肥胖", 25 into "超重" and 18 into "偏瘦"; 22.49 gives "比较正常". Only NaN fails every
		// comparison and reaches "未知".
		if (mBMI > 40) {

			str = "重度肥胖";
		} else if (mBMI >= 35) {

			str = "中度肥胖";
		} else if (mBMI >= 30) {

			str = "轻度肥胖";
		} else if (mBMI >= 25) {

			str = "超重";
		} else if (mBMI > 18) {

			str = "比较正常";
		} else if (mBMI <= 18) {

			str = "偏瘦";
		} else {

			str = "未知";
		}
		
		return str;
	}
	
	public static String sleep(double score) {
		
		// A higher score means worse sleep. Scores of 16 or more, 11 or more, 6 or more, and 0 or
		// more map to four messages, and negative scores give "". sleepLevel uses the same
		// thresholds, so change the two together.
		if ( score >= 16 ) {
			return "睡眠质量很差,嗯，应该仔细找找原因啦";
		} 
		
		if ( score >= 11 ) {
			return "睡眠质量一般,哎呀，要注意啦";
		}

		if ( score >= 6 ) {
			return "睡眠质量良好,还不错嘛，要保持啊";
		}
		
		if ( score >= 0 ) {
			return "睡眠质量很好,恭喜你，婴儿一样的睡眠";
		}
		
		return "";
	}
	
	public static String sleepLevel(double score) {
		
		if ( score >= 16 ) {
			return "很差";
		} 
		
		if ( score >= 11 ) {
			return "一般";
		}

		if ( score >= 6 ) {
			return "良好";
		}
		
		if ( score >= 0 ) {
			return "很好";
		}
		
		return "";
	}
	
	public static String bmi(double bmi) {
		
		return "";
	}
	
	/**
	 * 將數字轉換為不帶分組分隔符的字串
	 * @param number
	 * @return
	 */
	public static String formatNumber(double number) {
			
		// 获得数字格式化的实例  
        NumberFormat nf = NumberFormat.getInstance();  
        // 设置是否使用分组分割  
        nf.setGroupingUsed(false);  
         
        // Uses the default locale's NumberFormat with grouping off. Its default of at most 3
        // fraction digits means 1234567.8912 prints as "1234567.891" in an English locale.
        return nf.format(number);
	}
	
	/**
	 * 按類型分割字串：1 ";"，2 "@"，3 ","，4 ",@"
	 * @throws IllegalArgumentException 
	 */
	public static String[] cutStringTokenizer(String data, int type) throws IllegalArgumentException {
		
		String sign = null;
		// Types 1 to 4 choose ";", "@", "," or ",@", and any other type throws before the split.
		switch (type){
		case 1: sign = ";";
			break;
		case 2: sign = "@";
			break;
		case 3: sign = ",";
			break;
		case 4: sign = ",@";
			break;
		default:
			throw new IllegalArgumentException("类型未知"); 
		}
		
		// split reads sign as a regex, but none of these characters is special, so each one splits
		// literally. Type 4 splits only on the pair ",@": "a,@b,c" gives ["a", "b,c"]. Trailing
		// empty parts are dropped.
		return data.split(sign);
	}

	

	/**
	 * @return 是否有SD卡
	 */
	public static boolean hasSdcard() {
		String state = Environment.getExternalStorageState();
		// True only for MEDIA_MOUNTED; a read-only mount counts as no card.
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}
	
	public Bitmap FileToBitmap(String picturePath) {

		// Stays null when the path can't be opened, because FileNotFoundException is only printed.
		// It is also null when the decoder can't read the data.
		Bitmap decodeStream = null;
		try {
			InputStream is = FileToInputStream(picturePath);
			decodeStream = InputStream2Bitmap(is);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		return decodeStream;
	}

	public InputStream FileToInputStream(String picturePath)
			throws FileNotFoundException {

		return new FileInputStream(picturePath);

	}

	public Bitmap InputStream2Bitmap(InputStream is) {

		// Decodes as RGB_565, which uses 2 bytes per pixel and no alpha, through a 32 KB scratch
		// buffer. The purgeable and shareable flags let the platform reclaim pixel memory on
		// releases that honour them.
		BitmapFactory.Options bfOptions = new BitmapFactory.Options();
		bfOptions.inDither = false;
		bfOptions.inPurgeable = true;
		bfOptions.inInputShareable = true;
		bfOptions.inTempStorage = new byte[32 * 1024];
		bfOptions.inPreferredConfig = Bitmap.Config.RGB_565;

		Bitmap decodeStream = BitmapFactory.decodeStream(is, null, bfOptions);

		return decodeStream;
	}
	
	/*
	 * 寫txt文件存儲用戶信息
	 */
	public static int upFileToSDK(UserInfo user) {
		
		// Returns 0 on success, and also when the user, email or password is null and nothing is
		// written. Returns -1 only when an IOException is caught.
		int result = 0;
		
		if (user != null) {

			if (user.getEmail() != null) {

				if(user.getPassword() != null) {
					
					BufferedWriter bw = null;
					try {

						// FileWriter without append truncates, so the file holds exactly email,
						// password and save time, one per line. downFileToSDK reads them back in
						// that order.
						bw = new BufferedWriter(new FileWriter(loadingFile()));// 覆寫整個文檔內容

						bw.write(user.getEmail());
						bw.newLine();
						bw.write(user.getPassword());
						bw.newLine();
						bw.write(CalendarTool.queryToday(CalendarEnum.year_month_date_hour_min_sec));
						bw.flush();
						
						bw.close();
					
					} catch (IOException e) {

						e.printStackTrace();
						result = -1;
					}
				}
			}
		}
		
		return result;
	}

	/*
	 * 读txt文件储存用户信息
	 */
	public static UserInfo downFileToSDK() {
		
		// The result is never null. A missing email or password line becomes "", a missing third
		// line leaves mark_date unset, and an IOException leaves the UserInfo defaults.
		UserInfo user = new UserInfo();
		
		BufferedReader br;
		try {

			br = new BufferedReader(new FileReader(loadingFile()));// 读取完整的文档内容

			String email = br.readLine();
			String pwd = br.readLine();
			String exec_Date = br.readLine();

			if (email != null) {

				user.setEmail(new String(email.getBytes()));
			} else {

				user.setEmail("");
			}
			
			if (pwd != null) {

				user.setPassword(new String(pwd.getBytes()));
			} else {

				user.setPassword("");
			}
			
			if (exec_Date != null) {
				
				user.setMark_date(exec_Date);
			}

			br.close();
		} catch (IOException e) {

			e.printStackTrace();
		}

		return user;
	}
	
	/* 定义文件 */
	public static File loadingFile() {
		
		String sdPathPath = Naming.USERINFO_TXT_PATH; 

		// 创建目录    
		File sdPath = new File(sdPathPath, "GBK");  
		// mkdirs on the GBK subdirectory also creates Naming.USERINFO_TXT_PATH itself, and that is
		// where info.txt is placed.
		if(!sdPath.exists()) {  
		    sdPath.mkdirs();  
		}
		
		File sdFile = new File(sdPathPath+"/"+"info.txt");  
		// 创建文件    
		if(!sdFile.exists()) {  
			
		    // A createNewFile failure is only printed; the File is returned either way.
		    try {  
		    	sdFile.createNewFile();  
		    } catch (IOException e) {  
		        e.printStackTrace(); 
		    }  
		}
		
		return sdFile;
	}
	
	/**
	 * 刪除分享用戶密碼
	 * @param context
	 */
	public static void deletePassword(Context context){
		
		// Blanks the stored password. SAVEUSERINFO clears the preference file and writes a fresh
		// timestamp along with the empty password.
		UserInfo user = DOWNUSERINFO(context);
		
		if(user != null && user.getEmail() != null && user.getPassword() != null) {
			
			try {
				
				user.setPassword("");
				
				SAVEUSERINFO(context, user, Context.MODE_APPEND);
			} catch (Exception e) {
				
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 註冊超時失效密碼
	 * @param context
	 */
	public static void TimeoutCancellationPassword(Context context) {
		
		UserInfo user = DOWNUSERINFO(context);
		
		String date = user.getMark_date();
		
		if(date != null){
			
			Log.i("CommonTools.TimeoutCancellationPassword", date);
			
		}
		
		String ending_date = null;
		
		if(date != null) {
			
			// The expiry is the stored mark date plus 14 days. When the current time is at or past
			// it, the password is blanked. With no stored date, nothing changes.
			ending_date = CalendarTool.countTime(date, CalendarTypeEnum.DATE, 14, CalendarEnum.year_month_date_hour_min_sec);			
		}
		
		if(ending_date != null) {
			
			Date end = CalendarTool.StringToUtil(ending_date);
			Date compare_today = CalendarTool.StringToUtil(CalendarTool.queryToday(CalendarEnum.year_month_date_hour_min_sec));
			
			if(compare_today.getTime() >= end.getTime()){
				
				deletePassword(context);
			}
		}
	}
	
	/**
	 * 手動註銷密碼
	 * @param context
	 */
	public static void ManualCancellationPassword(Context context) {
		
		deletePassword(context);
	}
	
	/**
	 * 以星號隱藏郵箱用戶名的後半部分
	 * @param email
	 * @return
	 */
	public String currEmail(String email) {
		
		String[] emailname = CommonTools.cutStringTokenizer(email, 2);
		String startStr = "";
		if(emailname != null && emailname.length > 1) {
			
			int mark = emailname[0].length()%2;
			
			if (mark == 0) {
				
				startStr = emailname[0].substring(0, emailname[0].length()/2);
				
				for (int i = 0; i < emailname[0].length()/2; i++) {
					
					startStr += "*";
				}
			}else {
				
				startStr = emailname[0].substring(0, (emailname[0].length()+1)/2);
				
				for (int i = 0; i < (emailname[0].length()-1)/2; i++) {
					
					startStr += "*";
				}
			}
			
			email = startStr+"@"+emailname[1];
		}
		
		return email;
	}
	
	/**
	 * 保存用戶信息
	 * @param context
	 * @param user
	 * @param key_num
	 */
	@SuppressLint("NewApi")
	public static void SAVEUSERINFO(Context context, UserInfo user, int key_num) {
		
		// key_num is passed straight through as the SharedPreferences mode.
		SharedPreferences sp = context.getSharedPreferences("user_info", key_num);
		
		SharedPreferences.Editor editor = sp.edit();
		
		TreeSet<String> tree = new TreeSet<String>();
		
		tree.add(user.getPassword());
		
		tree.add(new String(CalendarTool.queryToday(CalendarEnum.year_month_date_hour_min_sec)));
		
		// clear() removes every earlier entry before the put, so the file ends up with a single
		// key: the phone, mapped to the timestamp followed by the password. DOWNUSERINFO depends
		// on that single entry and on the timestamp coming first.
		editor.clear();
		
		String begin_date = CalendarTool.queryToday(CalendarEnum.year_month_date_hour_min_sec);
		
		editor.putString(user.getPhone(), begin_date+user.getPassword());
		
		editor.commit();
	}
	
	/**
	 * 下載用戶信息
	 * @param context
	 */
	public static UserInfo DOWNUSERINFO(Context context) {
		
		SharedPreferences sp= context.getSharedPreferences("user_info", Context.MODE_APPEND);
		
		Map<String, ?> maps = sp.getAll();
		
		Iterator<String> it = maps.keySet().iterator();
		
		UserInfo user = new UserInfo();
		
		// Only the first key from the iterator is read, which is the single entry SAVEUSERINFO
		// leaves. The key goes into email. Characters 0 to 18 of the value become the mark date
		// and the remainder becomes the password. With no entries, a blank UserInfo is returned.
		if(it.hasNext()) {
			
			String key = it.next();
			
			String datePpassword = (String)maps.get(key);
			
			if(datePpassword != null && datePpassword.length() >= 11){
				
				String markDate = datePpassword.substring(0, 19);
				
				String password = datePpassword.substring(19);
				
				user.setMark_date(markDate);
				
				user.setEmail(key);
				
				user.setPassword(password);
			}
		}else{
			
			user = new UserInfo();
		}
		
		return user;
	}
	
	public static boolean ISFIRSTLOGIN(Context context) {

		SharedPreferences setpr = context.getSharedPreferences("userbill", Context.MODE_PRIVATE);

		// Reads true until SETFIRSTLOGIN stores a value under "isfirst" in "userbill".
		return setpr.getBoolean("isfirst", true);
	}
	
	public static void SETFIRSTLOGIN(Context context, boolean isBill) {

		SharedPreferences sp = context.getSharedPreferences("userbill", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("isfirst", isBill);
		editor.commit();
	}
	
	public static boolean ISLOGIN(String phone, Context context) {

		// Uses one preference file per phone, named by the phone. "bill" defaults to true, and
		// SETBILLBOOLEAN writes the same file and key.
		SharedPreferences setpr = context.getSharedPreferences(
				phone, Context.MODE_PRIVATE);

		return setpr.getBoolean("bill", true);
	}
	
	public static void SETBILLBOOLEAN(Context context, String phone, boolean isBill) {

		SharedPreferences sp = context.getSharedPreferences(
				phone, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("bill", isBill);
		editor.commit();
	}
	
	public static String WeatherForCity(String id, Context context){
		
		// Uses a preference file named by id and returns "无" until setWeatherCtity has stored a
		// city under the same key.
		SharedPreferences setpr = context.getSharedPreferences(
				id, Context.MODE_PRIVATE);

		return setpr.getString("city", "无");
	}
	
	public static void setWeatherCtity(Context context, String id, String city) {

		SharedPreferences sp = context.getSharedPreferences(
				id, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("city", city);
		editor.commit();
	}
	
	/**
	 * 獲取指定月最後一天的方法
	 * @param month_day (入參格式：2014-11)
	 * @return
	 */
	public static int countMonthDay(String month_day){
		
		int result = 0;
		
		if(month_day != null) {
			
			try {
				
				// Expects "year-month" with a 1-based month, which becomes Calendar's 0-based
				// index below. Null input returns 0. A missing part or non-numeric text is caught
				// and also gives 0.
				String[] splits = month_day.split("-");
				
				int year = Integer.parseInt(splits[0]);
				
				int month = Integer.parseInt(splits[1]);
				
				Calendar c=Calendar.getInstance(); 
				// 先设为当月第一天，避免日期溢出到下个月
				c.set(Calendar.DAY_OF_MONTH, 1);
				c.set(Calendar.YEAR, year); 
				c.set(Calendar.MONTH, month - 1); 
				result = c.getActualMaximum( Calendar.DAY_OF_MONTH);
				
			} catch (Exception e) {
				
				e.printStackTrace();
			}
			
		}
		
		
        return result;
	}
	
	/**
	 * 將double轉換為整型
	 * @param round ----ROUND_HALF_UP    四舍五入交進位
	 * 				----ROUND_CEILING
	 * 				----ROUND_DOWN
	 * @param selectionValue
	 * @return
	 */
	public static int convertedToAnInteger(int round, double selectionValue){
		
		BigDecimal  b  = new BigDecimal(selectionValue);

		// round is a BigDecimal rounding-mode constant applied at scale 0 before the cast. For
		// example, 2.5 gives 3 with ROUND_HALF_UP and 2 with ROUND_DOWN, and -2.5 gives -2 with
		// ROUND_CEILING.
		return (int) b.setScale(0,round).floatValue();
	}
	
	/**
	 * 返回分數的分子
	 * @param value
	 * @return
	 */
	public static int numerator(String value){
		
		int result = 0;
		
		// "3/4" gives 3. Text without "/" gives 0, and a non-numeric part throws
		// NumberFormatException.
		String[] values = value.split("/");
		
		if(values.length > 1){
			
			result = Integer.parseInt(values[0]);
		}
		
		return result;
	}
	
	/**
	 * 返回分數的分母
	 * @param value
	 * @return
	 */
	public static int denominator(String value){
		
		int result = 0;
		
		// "3/4" gives 4, and text without "/" gives 0, so a caller dividing by this result has to
		// check it first.
		String[] values = value.split("/");
		
		if(values.length > 1){
			
			result = Integer.parseInt(values[1]);
		}
		
		return result;
	}
	
	/**
	 * 根據配置信息組裝成"單位"
	 * @param foodUnit
	 * @return
	 */
	public static List<Unit> getFoodUnit(FoodUnit foodUnit){
		
		if(foodUnit == null){
			
			foodUnit = new FoodUnit();
		}
		
		// Grams always come first with value 1.0. Every other unit is added in this fixed order,
		// but only when its configured value is above zero. A null foodUnit yields a list with
		// grams alone.
		List<Unit> list= new ArrayList<Unit>();
		
		Unit unit = new Unit();
		unit.setName("克");
		unit.setValue(1.0);
		list.add(unit);
		
		//小碗
		if(foodUnit.getLittleBowl()> 0.0) {
			
			unit = new Unit();
			unit.setName("小碗");
			unit.setValue(foodUnit.getLittleBowl());
			list.add(unit);
		}
		
		//大碗
		if(foodUnit.getBigBowl()> 0.0) {
			
			unit = new Unit();
			unit.setName("大碗");
			unit.setValue(foodUnit.getBigBowl());
			list.add(unit);
		}
		
		//小盘
		if(foodUnit.getLittleDisc()> 0.0) {
			
			unit = new Unit();
			unit.setName("小盘");
			unit.setValue(foodUnit.getLittleDisc());
			list.add(unit);
		}
		
		//大盘
		if(foodUnit.getBigDisc()> 0.0) {
			
			unit = new Unit();
			unit.setName("大盘");
			unit.setValue(foodUnit.getBigDisc());
			list.add(unit);
		}
		
		//小瓶
		if(foodUnit.getLittleBottle()> 0.0) {
			
			unit = new Unit();
			unit.setName("小瓶");
			unit.setValue(foodUnit.getLittleBottle());
			list.add(unit);
		}
		
		//大瓶
		if(foodUnit.getBigBottle()> 0.0) {
			
			unit = new Unit();
			unit.setName("大瓶");
			unit.setValue(foodUnit.getBigBottle());
			list.add(unit);
		}
		
		//个
		if(foodUnit.getAbbr()> 0.0) {
			
			unit = new Unit();
			unit.setName("个");
			unit.setValue(foodUnit.getAbbr());
			list.add(unit);
		}
		
		//根
		if(foodUnit.getRootel()> 0.0) {
			
			unit = new Unit();
			unit.setName("根");
			unit.setValue(foodUnit.getRootel());
			list.add(unit);
		}
		
		//份
		if(foodUnit.getPordion()> 0.0) {
			
			unit = new Unit();
			unit.setName("份");
			unit.setValue(foodUnit.getPordion());
			list.add(unit);
		}
		
		//扎
		if(foodUnit.getBind()> 0.0) {
			
			unit = new Unit();
			unit.setName("扎");
			unit.setValue(foodUnit.getBind());
			list.add(unit);
		}
		
		//两
		if(foodUnit.getTwo()> 0.0) {
			
			unit = new Unit();
			unit.setName("两");
			unit.setValue(foodUnit.getTwo());
			list.add(unit);
		}
		
		//斤
		if(foodUnit.getPounds()> 0.0) {
			
			unit = new Unit();
			unit.setName("斤");
			unit.setValue(foodUnit.getPounds());
			list.add(unit);
		}
		
		return list;
	}
	
	/**
	 * 排序创建推荐食谱列表方法
	 * @param cleverRecipes
	 * @return
	 */
	public static List<CleverList> sortCleverRecipes(List<CleverRecipes> cleverRecipes) {
		
		// Sorts the caller's list in place by the natural order of CleverRecipes. It then starts a
		// new CleverList whenever the date or the type differs from the previous item, and each
		// group carries that shared date and type. For example, sorted items (d1,1), (d1,1),
		// (d1,2), (d2,2) give three groups of sizes 2, 1 and 1.
		Collections.sort(cleverRecipes);
		
		List<CleverList> cleList = new ArrayList<CleverList>();
		CleverList cleverList = new CleverList();
		List<CleverRecipes> list =new ArrayList<CleverRecipes>();
		String date = null;
		int type = 0;
		
		for(int i = 0; i < cleverRecipes.size(); i++){
			
			CleverRecipes cle = cleverRecipes.get(i);
			// The first item seeds the running date and type that later items are compared
			// against.
			if(i == 0){
				
				list.add(cle);
				date = cle.getDate();
				type = cle.getType();
			}else{
				
				if(!cle.getDate().equals(date)){
					
					cleverList.setRecipes(list);
					cleverList.setType(type);
					cleverList.setExecDate(date);
					cleList.add(cleverList);
					
					list = new ArrayList<CleverRecipes>();
					cleverList = new CleverList();
					
					list.add(cle);
					date = cle.getDate();
					type = cle.getType();
				}else{
					
					if(type != cle.getType()){
						
						cleverList.setRecipes(list);
						cleverList.setType(type);
						cleverList.setExecDate(date);
						cleList.add(cleverList);
						
						list = new ArrayList<CleverRecipes>();
						cleverList = new CleverList();
						
						list.add(cle);
						date = cle.getDate();
						type = cle.getType();
					}else{
						
						list.add(cle);
					}
				}

			}
			
			// After the last item the open group is flushed, so it is not lost. An empty input
			// never enters the loop and returns an empty list.
			if (i == cleverRecipes.size() - 1) {
				
				cleverList.setRecipes(list);
				cleverList.setType(type);
				cleverList.setExecDate(date);
				cleList.add(cleverList);
				
			}
		}
		
		return cleList;
	}
	
}
