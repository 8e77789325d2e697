/*
 * Static entry point of the news SDK that keeps process-wide state in static fields. init starts
 * the tracking library and then, once only, loads configuration, reads or creates a persisted
 * device UUID, copies the app key, secret and id from config, and starts location lookup through
 * LocationManager2. registerAgent and configure keep agents in maps keyed by app key, and
 * registerActivity records activities by key. The other methods are getters and setters for flags
 * and settings. The maps are plain HashMaps, and only init is synchronized.
 */
package app.news;

import android.app.Activity;
import android.content.Context;

import app.news.agent.Agent;
import app.news.agent.BaseAgent;
import app.news.agent.ConfiguredAgent;
import app.news.config.NewsConfig;
import app.news.util.DeviceUuid;
import app.news.util.NewsLog;
import app.news.view.ContentViewInfo;

import com.stonesun.android.MAgent;
import com.stonesun.newssdk.activity.ContentViewActivity;

import java.util.HashMap;
import java.util.Map;

public class NewsAgent
{

	public static String uuid;
	public static String appKey;
	public static String appSecret;
	public static String appId;

	/**
	 * 开发者侧Context对象
	 */
	public static Context context;


	/**
	 * 是否启用Uar的SDK
	 */
	public static boolean enabled = true;

	/**
	 * Becomes true only after the whole init sequence succeeds; a failure in UUID handling or
	 * later leaves it false, so a later init tries again.
	 */
	public static boolean initialized;

	/*
	 * 配置信息
	 */
	public static NewsConfig config;

	public static String version = "v3.1.1-20180105";

	/**
	 * 最近注册的窗口键
	 */
	public static String lastActivityKey;

	/**
	 * Every registered agent by key; agents registered with a secret are also kept in
	 * locationAgents.
	 */
	public static Map<String, Agent> agentsByKey = new HashMap<String, Agent>();
	public static Map<String, ConfiguredAgent> locationAgents = new HashMap<String, ConfiguredAgent>();
	public static Map<String, ContentViewActivity> activities = new HashMap<String, ContentViewActivity>();
	public static Map<String, ContentViewInfo> contentViews = new HashMap<String, ContentViewInfo>();
	/**
	 * The most recent agent registered with a non-empty secret.
	 */
	public static ConfiguredAgent currentAgent = null;

	public static boolean newsEnabled = true;
	public static boolean loadEnabled = true;
	public static boolean cacheEnabled = true;
	public static boolean locationEnabled = false;
	public static String highlightColor = "#32CD32";
	public static int maxRetries = 3;

	// 1、检验是否初始化、2、关联设备信息、3、关联设备定位信息

	/**
	 * 初始化：启动埋点库，读取配置和UUID，并启动地理定位
	 * 
	 * @param ctx
	 *            开发者侧Activity
	 */
	public static synchronized void init(Activity ctx)
	{
		NewsLog.log("NewsAgent init libv=" + version);
		// 只要初始化，就把埋点库启动
		MAgent.init(ctx, "UAR", "pro");

		// MAgent.init above runs on every call, including repeat calls that return early below.
		try
		{
			// The check sits inside a synchronized method, so two concurrent init calls cannot
			// both get past it.
			if (initialized == true)
			{
				NewsLog.log("NewsAgent has already initialized.");
				return;
			}

			NewsLog.log("NewsAgent initializing......");
			context = ctx;

			// 获取默认配置
			if (context != null)
			{
				// With a null ctx no config is loaded, so the config.get calls below throw and end
				// in the outer catch, which leaves initialized false.
				config = NewsConfig.load(context);
			}
			// 初始化UUID
			try
			{
				String storedUuid = DeviceUuid.read(ctx);
				// A stored value is kept only if it is present, is not the literal text "null" and
				// has at least 10 characters. For example, a stored 8-character value is replaced
				// by a newly created and saved one.
				if (storedUuid == null || storedUuid.equalsIgnoreCase("null") || storedUuid.length() < 10)
				{
					storedUuid = DeviceUuid.create(ctx);
					DeviceUuid.save(ctx, storedUuid);
				}
				uuid = storedUuid;
			} catch (Throwable e)
			{
				e.printStackTrace();
				NewsLog.log("error when proc uuid." + e.toString());
				// Returning here skips the location start and leaves initialized false.
				return;
			}
			appKey = config.get("MANA_APPKEY");
			appSecret = config.get("MANA_AppSecret");
			appId = config.get("MANA_APPID");
			NewsLog.log("ttt init uuid=" + uuid);
			NewsLog.log("ttt init appKey=" + appKey);
			NewsLog.log("ttt init appid=" + appId);
			// 启动地理定位
			LocationManager2.getInstance().start(context, config);
			initialized = true;
			NewsLog.log("MAgent isInited=" + initialized);
		} catch (Throwable ex)
		{
			NewsLog.log("init error.", ex);
		}
	}

	public static String getAppKey()
	{
		return appKey;
	}

	public static boolean isLoadEnabled()
	{
		return loadEnabled;
	}

	public static boolean isCacheEnabled()
	{
		return cacheEnabled;
	}

	public static boolean isLocationEnabled()
	{
		return locationEnabled;
	}

	public static boolean isNewsEnabled()
	{
		return newsEnabled;
	}

	public static String getHighlightColor()
	{
		return highlightColor;
	}

	public static int getMaxRetries()
	{
		return maxRetries;
	}

	/**
	 * 在指定的appKey及appSecret下注册发送数据的单位
	 */
	public static void registerAgent(String key, String secret, String location)
	{
		// The condition holds whenever secret is non-empty. For example, key "k" with secret "s"
		// gives a ConfiguredAgent in both maps, while secret "" gives a BaseAgent in agentsByKey
		// only.
		if (!secret.isEmpty() || secret.length() != 0)
		{
			// Uses the static config, which is why configure loads it first when init has not.
			currentAgent = new ConfiguredAgent(secret, location, config);
			locationAgents.put(key, currentAgent);
			agentsByKey.put(key, currentAgent);
		} else
		{
			// A new entry replaces any agent under the same key in agentsByKey, but an older
			// ConfiguredAgent under that key stays in locationAgents.
			BaseAgent baseAgent = new BaseAgent(key, secret, location, "2");
			agentsByKey.put(key, baseAgent);
		}
	}

	/**
	 * 设置是否启用该agent对象
	 * 
	 * @param _enabled
	 *            true表示启用，false不启用
	 */
	public static void setEnabled(boolean _enabled)
	{
		NewsAgent.enabled = _enabled;
	}

	/**
	 * 是否启用该agent对象
	 */
	public static boolean isEnabled()
	{
		return enabled;
	}

	/**
	 * 返回关联的appAgent对象
	 */
	public static Agent getAgent(String key)
	{
		// Returns null for a key that was never registered.
		return agentsByKey.get(key);
	}

	/**
	 * 配置未加载时先加载配置，再注册agent
	 */
	public static void configure(String appKey, String appSecret, String location)
	{
		NewsLog.log("chghd=" + config);
		// Loads config with the stored context, so this relies on init having set context.
		if (config == null)
		{
			config = NewsConfig.load(context);
			NewsLog.log("chghd=" + config);
		}
		registerAgent(appKey, appSecret, location);
	}

	/**
	 * 记录窗口，并设为最近注册的窗口
	 */
	public static void registerActivity(ContentViewActivity activity, String key)
	{
		// Registering the same key again replaces the stored activity and makes it the latest.
		lastActivityKey = key;
		activities.put(key, activity);
	}

	/**
	 * 取得所有启动过的窗口
	 */
	public static Map<String, ContentViewActivity> getActivities()
	{
		// Returns the live map itself, so changes made by callers affect the registry.
		return activities;
	}

	/**
	 * 获取推荐URL
	 */
	public static String getRecommendUrl()
	{
		return "https://news-sdk.example/static/tpl/recom/default/recom.html";
	}

	/**
	 * 获取内容视图集合
	 */
	public static Map<String, ContentViewInfo> getContentViews()
	{
		return contentViews;
	}

	/**
	 * 获取AGENT内部的版本号
	 */
	public static String getVersion()
	{
		return version;
	}

}
