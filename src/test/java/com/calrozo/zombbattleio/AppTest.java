/*
 * Robolectric tests that check the generated R class against the packaged app resources: the
 * manifest's label, icon, theme and Play services meta-data, that each R id resolves to a resource
 * of the same type and name, which theme is translucent, and how two library resources behave. All
 * tests share one application context.
 */
package com.calrozo.zombbattleio;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.ContextThemeWrapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  private final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void manifestUsesTheResourcesThatRNames() throws Exception {
    var pm = context.getPackageManager();
    var info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
    assertEquals("Program", info.loadLabel(pm).toString());
    assertEquals(R.mipmap.app_icon, info.icon);
    assertEquals(R.style.UnityThemeSelector, info.theme);
    assertEquals(context.getResources().getInteger(R.integer.google_play_services_version), info.metaData.getInt("com.google.android.gms.version"));
  }

  @Test
  public void everyIdNamesItsOwnResource() throws Exception {
    var res = context.getResources();
    for (var type : R.class.getClasses()) {
      // Styleable fields hold int arrays and index constants rather than resource ids, and getInt
      // would throw on an array field.
      if (type == R.styleable.class) continue;
      for (var field : type.getFields()) {
        int id = field.getInt(null);
        assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
        // R turns dots in entry names into underscores, so entry UnityThemeSelector.Translucent
        // must match field UnityThemeSelector_Translucent.
        assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
      }
    }
  }

  @Test
  public void onlyTheTranslucentThemeIsTranslucent() {
    assertTrue(translucent(R.style.UnityThemeSelector_Translucent));
    assertFalse(translucent(R.style.UnityThemeSelector));
  }

  private boolean translucent(int style) {
    // Resolves one attribute through the theme, giving false when the theme leaves
    // windowIsTranslucent unset.
    return new ContextThemeWrapper(context, style).obtainStyledAttributes(new int[] {android.R.attr.windowIsTranslucent}).getBoolean(0, false);
  }

  @Test
  public void adsAttrsReadsAnAdViewsAttributes() {
    assertEquals("unit", context.obtainStyledAttributes(Robolectric.buildAttributeSet()
        .addAttribute(R.attr.adUnitId, "unit").build(), R.styleable.AdsAttrs).getString(R.styleable.AdsAttrs_adUnitId));
  }

  @Test
  public void unknownIssueNamesTheApp() {
    // The format argument must appear in the result.
    assertTrue(context.getString(R.string.common_google_play_services_unknown_issue, "Demo").contains("Demo"));
  }
}
