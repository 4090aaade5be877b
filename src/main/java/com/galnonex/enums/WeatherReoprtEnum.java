package com.galnonex.enums;

public enum WeatherReoprtEnum {
	SUNNY("晴", 1),//晴
	YIN("阴", 2),//阴
	CLOUDY("晴转多云", 3),//晴转多云
	lesscloudy("少云", 4),//少云
	sprinkle("小雨", 5),//小雨
	MODERATERAIN("中雨", 6),//中雨
	HEAVYRAIN("大雨", 7),//大雨
	SHOWER("多云转雷阵雨", 8),//多云转雷阵雨
	THUNDERSHOWER("雷阵雨转多云", 9),//雷阵雨转多云
	RAINSTORM("暴雨", 10),//暴雨
	FOG("雾", 11),//雾
	HAZE("霾", 12),//霾
	FROST("霜冻", 13),//霜冻
	VIOLENTSTORM("暴风", 14),//暴风
	TYPHOON("台风", 15),//台风
	SNOWSTORM("暴风雪", 16),//暴风雪
	GREATSNOW("大雪", 17),//大雪
	INSNOW("中雪", 18),//中雪
	SCOUTHER("小雪", 19),//小雪
	SLEET("雨夹雪", 20),//雨夹雪
	HAIL("冰雹", 21),//冰雹
	SMOKE("浮尘", 22),//浮尘
	RAISINGSAND("扬沙", 23),//扬沙
	CLOUDY2("多云转晴", 24),//多云转晴
	WARM2("多云", 25),//多云
	WARMTOWIND("多云转小雨", 26),//多云转小雨
	WINDTOSUNY("阴转晴", 27),//阴转晴
	WINDTOWARM("阴转多云", 28),//阴转多云
	WARMTOSNOW("多云转阵雪", 29),//多云转阵雪
	SNOWTOSUNY("阵雪转晴", 30),//阵雪转晴
	SNOWTOWARM("阵雪转多云", 31),//阵雪转多云
	SNOWLESS("阵雪", 32),//阵雪
	SNOWTOLESS("阵雪转小雪", 33),//阵雪转小雪
	LESSSNOWTOSNOW("小雪转阵雪", 34),//小雪转阵雪
	WARMTOSNOWLESS("晴转小雪", 35),//晴转小雪
	LESSSNOWTOCLOUD("小雪转多云", 36),//小雪转多云
	CLOUDTOLESSSNOW("多云转小雪", 37),//多云转小雪
	THUNDERS("雷阵雨", 38),//雷阵雨
	RAINSTORM2("大到暴雨", 38),//大到暴雨
	CLOUDTOLESSSNOW2("多云转大雨", 39),//多云转大雨
	CLOUDTOLESSSNOW3("多云转暴雨", 40);//多云转暴雨
	

	private String name;
	private int id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	private WeatherReoprtEnum(String name, int id) {
		this.name = name;
		this.id = id;
	}

	/**
	 * Tries an exact name match first, then falls back to keywords in a fixed order: 雪, 冰雹, 雷阵雨,
	 * 雨, 晴. For example, "雷阵雨转小雪" gives SCOUTHER because snow is checked first. A name with none
	 * of these keywords, such as "多云转阴", returns null. A null name throws at the first indexOf.
	 */
	public static WeatherReoprtEnum getValue(String name) {
		WeatherReoprtEnum c = null;
		for (int i = 0; i < WeatherReoprtEnum.values().length; i++) {
			if (WeatherReoprtEnum.values()[i].getName().equals(name)) {
				c = WeatherReoprtEnum.values()[i];
				break;
			}
		}
		if(c == null){
			if (name.indexOf("雪") != -1) {
				c = WeatherReoprtEnum.SCOUTHER; // 含雪的归为小雪
			} else if (name.indexOf("冰雹") != -1) {
				c = WeatherReoprtEnum.HAIL;
			} else if (name.indexOf("雷阵雨") != -1) {
				c = WeatherReoprtEnum.THUNDERS;
			} else if (name.indexOf("雨") != -1) {
				c = WeatherReoprtEnum.sprinkle;
			} else if (name.indexOf("晴") != -1) {
				c = WeatherReoprtEnum.SUNNY; // 晴为晴天状态
			}
		}
		return c;
	}

}
