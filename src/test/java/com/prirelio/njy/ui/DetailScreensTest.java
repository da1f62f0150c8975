/*
 * Opens each detail screen with the extras its list would pass and checks the title, one field and
 * the description page. openAndFollow then taps the first recommendation, follows the intent it
 * starts into a new screen of the same class, and waits for that item's title. The last test
 * covers screens without recommendations, opened with only an id and, for some, a moduleId.
 */
package com.prirelio.njy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.prirelio.njy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest extends DetailTestBase {

	/** Opens a screen with the extras of its list, checks a field, taps the first recommendation. */
	private static Activity openAndFollow(Class<? extends Activity> screen, int id, String dal, String xiaol,
			String module, String title, int field, String value, int nextId, String nextTitle) {
		// tongyfl drops the first two characters of dal, so "01作物育种" with "水稻" gives "作物育种-水稻"; a
		// null module is put in as a null String extra.
		Activity activity = open(screen, "id", id, "dal", dal, "xiaol", xiaol,
				"tongyfl", dal.substring(2) + "-" + xiaol, "module", module);
		ListView recommend = activity.findViewById(R.id.lv_recommend);
		// Both the title and the recommendations are awaited before either is read.
		waitUntil(() -> text(activity, R.id.tv_detail_title).length() > 0 && recommend.getAdapter().getCount() > 0);
		assertEquals(title, text(activity, R.id.tv_detail_title));
		assertEquals(value, text(activity, field));
		// DetailPinZhongActivity shows its page in wv_tezheng; the other screens use wv_jianjie.
		assertTrue(page(activity, screen == DetailPinZhongActivity.class ? R.id.wv_tezheng : R.id.wv_jianjie).endsWith("</div>"));
		// The row view is built from the adapter and passed along, so the click handler receives
		// an actual row view.
		recommend.performItemClick(recommend.getAdapter().getView(0, null, recommend), 0, 0);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		assertEquals(nextId, next.getIntExtra("id", 0));
		// The module extra is passed on unchanged, including null for the screens that got none.
		assertEquals(module, next.getStringExtra("module"));
		Activity nextScreen = Robolectric.buildActivity(screen, next).setup().get();
		// A fresh screen is built from the started intent and must load the item named by its id.
		waitUntil(() -> nextTitle.equals(text(nextScreen, R.id.tv_detail_title)));
		return activity;
	}

	@Test
	public void screensWithRecommendationsShowFieldsAndOpenTheTappedItem() {
		openAndFollow(DetailChengGuoActivity.class, 101, "01作物育种", "水稻", null, "优质高产杂交水稻新组合选育与应用",
				R.id.tv_jiangxiangmingcheng, "2022 省科学技术进步奖一等奖", 103, "鲜食玉米种质创新与绿色栽培技术集成");
		openAndFollow(DetailZhuanLiActivity.class, 201, "01农业机械", "收获机械", null, "一种适用于丘陵山地的小型油菜联合收获机",
				R.id.tv_shouquanri, "2023-06-20", 203, "一种水稻精量穴直播装置");
		openAndFollow(DetailRuanZhuActivity.class, 301, "01农业信息化", "物联网", null, "设施蔬菜大棚环境物联网监测系统 V1.0",
				R.id.tv_ruanzhudengjihao, "2021SR0000001", 303, "县域耕地质量大数据分析软件 V1.0");
		openAndFollow(DetailBiaoZhunActivity.class, 401, "01生产技术规程", "粮食作物", null, "再生稻高产栽培技术规程",
				R.id.tv_banburiqi, "2021-09-01", 403, "油菜机械化生产技术规程");
		openAndFollow(DetailJiShuActivity.class, 601, "01种植技术", "水稻", null, "稻田综合种养（稻虾共作）技术",
				R.id.tv_yituodanwei, "江南省农业科学院水产研究所", 602, "柑橘木虱绿色防控技术");
	}

	@Test
	public void pinZhongHidesEmptySectionsAndKeepsItsModule() {
		Activity first = openAndFollow(DetailPinZhongActivity.class, 504, "01粮食作物", "水稻", "pz_pzq", "香禾占",
				R.id.tv_shengdingbianhao, "CNA20190001.1", 505, "绿椒2号");
		// ll_chanliang is hidden while ll_zaipei stays shown.
		assertEquals(View.GONE, first.findViewById(R.id.ll_chanliang).getVisibility());
		assertEquals(View.VISIBLE, first.findViewById(R.id.ll_zaipei).getVisibility());
		assertEquals("适宜江南省作一季晚稻种植", text(first, R.id.tv_quyu));
	}

	@Test
	public void articleAndExpertScreensShowTheirFields() {
		// as KJXDActivity opens it: moduleId is kejxddm - 1
		Activity action = open(DetailKJXDActivity.class, "id", 803, "moduleId", 2);
		waitUntil(() -> text(action, R.id.tv_detail_title).length() > 0);
		assertEquals("果树科技行动", text(action, R.id.tv_title));
		assertEquals("柑橘春季修剪与花果管理", text(action, R.id.tv_detail_title));
		assertEquals("2024-03-01", text(action, R.id.tv_time));
		assertTrue(page(action, R.id.wv_jianjie).endsWith("</div>"));

		Activity news = open(DetailNewsActivity.class, "id", 852);
		waitUntil(() -> text(news, R.id.tv_detail_title).length() > 0);
		assertEquals("通知公告", text(news, R.id.tv_title));
		assertEquals("关于举办2024年高素质农民培训班的通知", text(news, R.id.tv_detail_title));
		assertTrue(page(news, R.id.wv_jianjie).endsWith("</div>"));

		// DetailPxActivity shows only the ll_sm rows its item fills: ll_sm1 is shown and ll_sm3 is
		// hidden.
		Activity training = open(DetailPxActivity.class, "id", 809, "moduleId", 8);
		waitUntil(() -> text(training, R.id.tv_detail_title).length() > 0);
		assertEquals("培训", text(training, R.id.tv_title));
		assertEquals("图2 插秧机田间作业", text(training, R.id.tv_sm2));
		assertTrue(page(training, R.id.wv_jianjie).endsWith("</div>"));
		assertEquals(View.VISIBLE, training.findViewById(R.id.ll_sm1).getVisibility());
		assertEquals(View.GONE, training.findViewById(R.id.ll_sm3).getVisibility());

		Activity expert = open(DetailTpyActivity.class, "id", 901);
		waitUntil(() -> text(expert, R.id.tv_name).length() > 0);
		// tv_paizhudiqu joins three place names with spaces, and tv_paizhushijian joins two dates
		// with " - ".
		assertEquals("青山市 青山县 石门镇", text(expert, R.id.tv_paizhudiqu));
		assertEquals("2024-01-01 - 2024-12-31", text(expert, R.id.tv_paizhushijian));

		Activity team = open(DetailTpyTdActivity.class, "id", 952);
		waitUntil(() -> text(team, R.id.tv_xian).length() > 0);
		assertEquals("云岭市 云岭县", text(team, R.id.tv_xian));
		// The members are joined with the Chinese enumeration comma.
		assertEquals("陈春华、何倩、马俊、郑丽", text(team, R.id.tv_tuanduichengyuan));
	}
}
