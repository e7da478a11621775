/*
 * Keeps the signed-in user's state on the device and prepares it for server calls. restoreUser
 * reads a JSON UserBean from the "loginUserStore" store, installs it as MyApplication.currentUser
 * and then calls syncMyOrders, which rebuilds MyOrderBean objects from a cached order reply;
 * syncMyOrders does nothing until a user is present. The login id and password live in the "login"
 * store under keys "i" and "p": saveOrClearCredentials writes them, getLoginCredentials and
 * getSavedCredentials read them back, and buildLoginIntent hands them to LoginActivity.
 * addSignedParams and encodeSignedValue attach a timestamp-prefixed value encrypted with
 * MyApplication.publicKey, and parseResponse splits every reply into error number, error info and
 * results.
 */
package br;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalvirex.limitup.android.LoginActivity;
import com.jalvirex.limitup.android.application.MyApplication;
import com.jalvirex.limitup.android.bean.MyOrderBean;
import com.jalvirex.limitup.android.bean.UserBean;
import com.wedroid.framework.common.AuthCode;
import com.wedroid.framework.common.CryptoUtil;
import com.wedroid.framework.common.LogUtil;
import com.wedroid.framework.common.ManifestUtil;
import com.wedroid.framework.common.PreferenceStore;

import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.market.PublicKeyRequest;

public class AccountUtils {
    /**
     * The ids are merged on a separate ReadsRecorder thread, so this returns before the
     * "liveRead"/"reads" preference changes, and a getReads call made right after may not yet see
     * them.
     */
    public static void appendReads(String ids, Context context) {
        ReadsRecorder recorder = new ReadsRecorder(ids, context);
        recorder.start();
    }

    /**
     * Returns the history that ReadsRecorder builds, where each id is wrapped in commas (ids 12
     * and 34 give ",12,,34,"), or null if nothing was ever saved.
     */
    public static String getReads(Context context) {
        String reads = PreferenceStore.getString("liveRead", "reads", context);
        if (reads == null) {
            return null;
        }
        return reads;
    }
    
    /**
	 * 初始化我的定单
	 * */
	public static void syncMyOrders(Context context)
	{
		// The cache key comes from the user id, so without a current user there is nothing to look
		// up.
		if(MyApplication.getCurrentUser()!=null)
		{
			try {
				
				String userId = MyApplication.getCurrentUser().getUserId();
				String listName = "myOrderList";

				// For user id "1001" the order reply is read from key "1001list" in store
				// "myOrderList"; saveOrClearCredentials clears this same key on logout.
				String orderListKey = userId + "list";
				String jsonStr = PreferenceStore.getString(listName, orderListKey, context);

				if (jsonStr != null) {
					// The cached reply goes through parseResponse, so a cached errorNo of the
					// string "-2" also triggers MyApplication.forceLogout here.
					Object[] obj = parseResponse(jsonStr);
					// String.valueOf lets the success check pass whether errorNo was stored as the
					// string "0" or the number 0.
					if ("0".equals(String.valueOf(obj[0]))) {
						// Index 2 holds the "results" array, which is null when the reply has no
						// such field.
						JSONArray array = (JSONArray) obj[2];
						if (array != null) {
							List<MyOrderBean> list = new ArrayList<MyOrderBean>();
							for (int i = 0; i < array.size(); i++) {
								JSONObject map = array.getJSONObject(i);
								// Each field is cast to String, so a value stored as a JSON number
								// throws ClassCastException and ends the whole loop.
								String pId = (String) map.get("product_id");
								String type = (String) map.get("type");
								String userId1 = (String) map.get("user_id");
								String endDate = (String) map.get("end_date");
								String beginDate = (String) map.get("begin_date");
								String subscribeDate = (String) map
										.get("subscribe_date");
								String pName = (String) map.get("product_name");
								MyOrderBean bean = new MyOrderBean();
								bean.setProductId(pId);
								bean.setType(type);
								bean.setEndDate(endDate);
								bean.setOrderDate(subscribeDate);
								bean.setBeginDate(beginDate);
								bean.setUserId(userId1);
								bean.setProductName(pName);
								list.add(bean);
							}

							// The attribute is replaced only after every entry has converted, so a
							// failure part-way leaves the earlier list in place.
							MyApplication.setAttribute(PrefKeys.orderKey, list);
						}
					}
				}
			} catch (Exception e) {
				// Any parse or cast failure is only printed, and the orders attribute keeps its
				// old value.
				e.printStackTrace();
			}
		}
	}

	/**
	 * 恢复本地保存的用户信息
	 * */
	public static void restoreUser(Context context) {
		try {
			String key = "login";
			String listName = "loginUserStore";
			UserBean currentUser = null;
			// A null result means no user was saved by saveUserToStore, and nothing is restored.
			String jsonStr = PreferenceStore.getString(listName, key, context);
			if (jsonStr != null) {
				currentUser = JSON.parseObject(jsonStr, UserBean.class);
				if (currentUser != null) {
					// The user must be installed before syncMyOrders runs, because that method
					// reads the user id from MyApplication.
					MyApplication.currentUser = currentUser;
					LogUtil.log("userBean", "用户恢复");

					// 同步我的定单
					syncMyOrders(context);
				}
			}
			
		} catch (Exception e) {
			// A malformed JSON string is only printed, leaving the current user as it was.
			e.printStackTrace();
		}
	}

	 public static String resolveString(String origin) {
	        return null;
	    }
	 
	 

	/**
	 * Maps the "UMENG_CHANNEL" manifest meta-data value to a two-digit code; for example "CMS"
	 * gives "23". Matching is exact and case-sensitive, and an unknown value, a missing value or a
	 * lookup exception all fall back to "01", the same code as the first channel.
	 */
	public static String getChannelCode(Context context) {
		String code = "01";
		try {
			String channelCode = ManifestUtil.getMetaData(context, "UMENG_CHANNEL");
			if ("QIHOO360".equals(channelCode)) {// 360
				code = "01";
			} else if ("TENCENT".equals(channelCode)) {// 应用宝
				code = "02";
			} else if ("BAIDU91".equals(channelCode)) {// 91手机市场
				code = "03";
			} else if ("WANDOUJIA".equals(channelCode)) {// 豌豆荚
				code = "04";
			} else if ("XIAOMI".equals(channelCode)) {// 小米应用商店
				code = "05";
			} else if ("HUAWEI".equals(channelCode)) {// 华为
				code = "06";
			} else if ("MEIZU".equals(channelCode)) {// 魅族
				code = "07";
			} else if ("VIVO".equals(channelCode)) {// vivo官网
				code = "08";
			} else if ("LENOVO".equals(channelCode)) {// 联想
				code = "09";
			} else if ("OPPO".equals(channelCode)) {// OPPO
				code = "10";
			} else if ("GIONEE".equals(channelCode)) {// 金立
				code = "11";
			} else if ("KUPAI".equals(channelCode)) {// 酷派
				code = "12";
			} else if ("UC".equals(channelCode)) {// UC浏览器
				code = "13";
			} else if ("SOUGOU".equals(channelCode)) {// 搜狗手机助手
				code = "14";
			} else if ("Unicom".equals(channelCode)) {// 联通软件商店.
				code = "15";
			} else if ("MOBILE".equals(channelCode)) {// 安卓市场（移动）
				code = "16";
			} else if ("Telecom".equals(channelCode)) {// 电信爱游戏
				code = "17";
			} else if ("ZTE".equals(channelCode)) {// 中兴商店
				code = "18";
			} else if ("WANGYI".equals(channelCode)) {// 网易应用中心
				code = "19";
			} else if ("SOUHU".equals(channelCode)) {// 搜狐应用
				code = "20";
			} else if ("SINA".equals(channelCode)) {// 新浪应用
				code = "21";
			} else if ("ANZHI".equals(channelCode)) {// 安智市场
				code = "22";
			} else if ("CMS".equals(channelCode)) {
				code = "23";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return code;
	}

	 /**
    * 登录的时候需要检测是否手机本地保存有账号，如果有，在跳转到登录界面时带上这两个参数
    * **/
   public static Intent buildLoginIntent(Context context) {
       // The "first" extra is true when no login id is saved; otherwise the id and, if one is
       // stored, the password are passed along for pre-filling.
       Intent intent = new Intent(context, LoginActivity.class);
       // getSavedCredentials is used because it still returns the id when the password has been
       // blanked by a logout.
       HashMap userInfo = getSavedCredentials(context);
       if (userInfo == null || userInfo.get("login_id") == null) {
           intent.putExtra("first", true);
       } else {
           intent.putExtra("first", false);
           intent.putExtra("login_id", (String) userInfo.get("login_id"));
           String pwd = (String) userInfo.get("password");
           if (pwd != null) {
               intent.putExtra("pwd", pwd);
           }
       }
       return intent;
   }

     /**
      * Returns null unless both the id and the password are non-empty, so after a logout, which
      * stores "" as the password, this gives null while getSavedCredentials still gives the id.
      */
     public static HashMap getLoginCredentials(Context context) {
     HashMap userInfo = new HashMap(2);
     String _userName = PreferenceStore.getString("login", "i", context);
     String _pass = PreferenceStore.getString("login", "p", context);

     if (TextUtils.isEmpty(_userName) || TextUtils.isEmpty(_pass)) {
         userInfo = null;
     } else {
         // The id is passed through AuthCode.crypt with MyApplication.aesIv and the password with
         // MyApplication.aesKey, using the ENCODE mode where saveOrClearCredentials used DECODE
         // when storing them.
         String userName = AuthCode.crypt(_userName, "ENCODE",MyApplication.aesIv);
         String pass = AuthCode.crypt(_pass, "ENCODE",MyApplication.aesKey);
         userInfo.put("login_id", userName);
         userInfo.put("password", pass);
     }
     return userInfo;
 }
     
        /**
         * Returns null only when no login id is stored; the "password" entry is added only when a
         * non-empty password is also stored.
         */
        public static HashMap getSavedCredentials(Context context) {
            HashMap userInfo = new HashMap(2);
            String _userName = PreferenceStore.getString("login", "i", context);
            String _pass = PreferenceStore.getString("login", "p", context);
            if (!TextUtils.isEmpty(_userName)) {
                userInfo.put("login_id", AuthCode.crypt(_userName, "ENCODE", MyApplication.aesIv));
                if (!TextUtils.isEmpty(_pass)) {
                    userInfo.put("password", AuthCode.crypt(_pass, "ENCODE", MyApplication.aesKey));
                }
            } else {
                userInfo = null;
            }
            return userInfo;
        }
        
        /**
         * A type of 0 saves the user's credentials; any other type acts as a logout for that user.
         */
        public static void saveOrClearCredentials(UserBean user, Context context, int type) {
        if (0 == type) {
            if (user != null) {
                // Nothing is written when the password is null, so previously stored credentials
                // stay as they were.
                if (user.getPwd() != null) {
                    String userName = user.getLoginId();
                    String pass = user.getPwd();
                    userName = AuthCode.crypt(userName, "DECODE", MyApplication.aesIv);
                    pass = AuthCode.crypt(pass, "DECODE", MyApplication.aesKey);
                    PreferenceStore.putString("login", "i", userName, context);
                    PreferenceStore.putString("login", "p", pass, context);
                }
            }
        } else if (user != null && user.getLoginId() != null) {
            // A logout keeps the login id for pre-filling the next login, blanks the password,
            // writes null over the saved user JSON and writes null over the order cache key userId
            // + "list" that syncMyOrders reads.
            PreferenceStore.putString("login", "i", AuthCode.crypt(user.getLoginId(), "DECODE",MyApplication.aesIv),
                    context);
            PreferenceStore.putString("login", "p", "", context);
            PreferenceStore.putString("loginUserStore", "login", null,
                    context);
            PreferenceStore.putString("myOrderList",
                            user.getUserId() + "list", null, context);
        }
    }

        /**
         * Writes the current user as JSON to the same store and key that restoreUser reads on the
         * next start.
         */
        public static void saveUserToStore(Context context) {
        UserBean user = MyApplication.getCurrentUser();
        try {
            String key = "login";
            String listName = "loginUserStore";
            String userStr = JSON.toJSONString(user);
            PreferenceStore.putString(listName, key, userStr, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds "millis;params", for example "<millis>;abc", encrypts it with the decoded
     * MyApplication.publicKey, encodes it with CryptoUtil and URL-encodes the result.
     */
    public static String encodeSignedValue(String params) {
        long time = System.currentTimeMillis();
        String value = String.valueOf(time) + ";" + params;
        try {
            byte[] publicKey = CryptoUtil.decode(MyApplication.publicKey);
            byte[] encrypted = CryptoUtil.encrypt(publicKey, value.getBytes());
            String encoded = CryptoUtil.encode(encrypted);
            return URLEncoder.encode(encoded);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when decoding, encryption or encoding throws; the plain "millis;params"
        // text is returned instead.
        return value;
    }

    /**
     * 添加用户标识、设备信息与加密后的 value（时间戳+";"+用户id）参数
     */
    public static void addSignedParams(Map params) {
        // Adds user_id and unique_key (empty strings when unknown), datasource "4", imei,
        // app_channel and the encrypted "value" to the map passed in.
        try {
            UserBean currentUser = MyApplication.getCurrentUser();
            long time = System.currentTimeMillis();
            // The encrypted value is "millis;" followed by the user id, or just "millis;" when
            // there is no user id.
            String value = String.valueOf(time) + ";";
            if (currentUser != null) {
                if (currentUser.getUserId() != null) {
                    params.put("user_id", currentUser.getUserId());
                    value = value + currentUser.getUserId();
                } else {
                    params.put("user_id", "");
                }

                if (currentUser.getUniqueKey() != null) {
                    params.put("unique_key", currentUser.getUniqueKey());
                } else {
                    params.put("unique_key", "");
                }
            } else {
                params.put("user_id", "");
                params.put("unique_key", "");
            }
            params.put("datasource", "4");

            params.put("imei", MyApplication.getImei());
            params.put("app_channel", MyApplication.getAppChannel());

            // A public key is requested first when none is held, since the encryption below needs
            // one.
            if (MyApplication.publicKey == null) {
                PublicKeyRequest req = new PublicKeyRequest(0, null, null);
                req.fetchPublicKey();
            }
            byte[] publicKey = CryptoUtil.decode(MyApplication.publicKey);
            byte[] encrypted = CryptoUtil.encrypt(publicKey, value.getBytes());
            String encoded = CryptoUtil.encode(encrypted);
            params.put("value", URLEncoder.encode(encoded));
        } catch (Exception e) {
            // Entries added before an exception stay in the map, so a failure in the encryption
            // step leaves the request without "value".
            e.printStackTrace();
        }
    }

    /**
     * 解析服务器返回的数据
     * 
     * @param obj
     * @return
     */
    public static Object[] parseResponse(Object obj) {
        // The array always has three slots: errorNo, errorInfo and the "results" array, each null
        // when absent from the reply.
        Object[] result = new Object[3];
        JSONObject jsonObj = JSON.parseObject((String) obj);
        JSONArray results = jsonObj.getJSONArray("results");
        Object info = jsonObj.get("errorInfo");
        Object no = jsonObj.get("errorNo");

        result[0] = no;
        result[1] = info;
        result[2] = results;

        // Only an errorNo sent as the JSON string "-2" matches; a numeric -2 is parsed as a number
        // and is not equal to the string.
        if ("-2".equals(no)) {
            MyApplication.forceLogout(String.valueOf(info));
        }

        return result;
    }
    
    public static boolean isValidPhone(String phone)
    {
    	// matches needs the whole string to fit, so "13800000000" (11 digits starting with 1)
    	// passes and "23800000000" or a 12-digit string fails; a null phone throws
    	// NullPointerException.
    	return phone.matches("^1[0-9]{10}");
    }
    
    public  static double formatPrice(double p)
  	{
  		// Locale.US fixes the decimal separator to '.', so Double.valueOf can parse the text:
  		// 3.14159 becomes "3.14" and then 3.14, and 0.5 becomes ".50" and then 0.5.
  		DecimalFormat df=new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
  		return Double.valueOf(df.format(p));
  	}
}
