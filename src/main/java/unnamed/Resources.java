/*
 * Holds int constants grouped into nested final classes by kind: ColorRes, DimenRes, DrawableRes,
 * IdRes, IntegerRes, LayoutRes, StringRes and Styleable. No code runs here; callers read a value
 * by its qualified name, such as Resources.IdRes.title. Every int field is a static final constant
 * with a literal value, so the compiler inlines it into each caller, and changing one needs those
 * callers rebuilt. The two Styleable arrays are the only non-int members. The simple name matches
 * android.content.res.Resources, so a file that uses both must qualify one of them.
 */
package unnamed;

public final class Resources
{
  /**
   * Four colour constants; like every other group, its values share one high prefix (0x7f06 here)
   * that differs from each other group's.
   */
  public static final class ColorRes
  {
    public static final int notification_action_color_filter = 0x7f060147;
    public static final int notification_icon_bg_color = 0x7f060148;
    public static final int ripple_material_light = 0x7f0601a1;
    public static final int secondary_text_default_material_light = 0x7f0601b3;
  }

  /**
   * Twenty dimension constants in ascending value order from 0x7f0700a7 to 0x7f07013f; the button
   * entries and the notification entries form two separate runs.
   */
  public static final class DimenRes
  {
    public static final int compat_button_inset_horizontal_material = 0x7f0700a7;
    public static final int compat_button_inset_vertical_material = 0x7f0700a8;
    public static final int compat_button_padding_horizontal_material = 0x7f0700a9;
    public static final int compat_button_padding_vertical_material = 0x7f0700aa;
    public static final int compat_control_corner_material = 0x7f0700ab;
    public static final int notification_action_icon_size = 0x7f070131;
    public static final int notification_action_text_size = 0x7f070132;
    public static final int notification_big_circle_margin = 0x7f070133;
    public static final int notification_content_margin_start = 0x7f070134;
    public static final int notification_large_icon_height = 0x7f070135;
    public static final int notification_large_icon_width = 0x7f070136;
    public static final int notification_main_column_padding_top = 0x7f070137;
    public static final int notification_media_narrow_margin = 0x7f070138;
    public static final int notification_right_icon_size = 0x7f070139;
    public static final int notification_right_side_padding_top = 0x7f07013a;
    public static final int notification_small_icon_background_padding = 0x7f07013b;
    public static final int notification_small_icon_size_as_large = 0x7f07013c;
    public static final int notification_subtext_size = 0x7f07013d;
    public static final int notification_top_pad = 0x7f07013e;
    public static final int notification_top_pad_large_text = 0x7f07013f;
  }

  /**
   * Twelve drawable constants with consecutive values, 0x7f080363 through 0x7f08036e, one step
   * apart in declaration order.
   */
  public static final class DrawableRes
  {
    public static final int notification_action_background = 0x7f080363;
    public static final int notification_bg = 0x7f080364;
    public static final int notification_bg_low = 0x7f080365;
    public static final int notification_bg_low_normal = 0x7f080366;
    public static final int notification_bg_low_pressed = 0x7f080367;
    public static final int notification_bg_normal = 0x7f080368;
    public static final int notification_bg_normal_pressed = 0x7f080369;
    public static final int notification_icon_background = 0x7f08036a;
    public static final int notification_template_icon_bg = 0x7f08036b;
    public static final int notification_template_icon_low_bg = 0x7f08036c;
    public static final int notification_tile_bg = 0x7f08036d;
    public static final int notify_panel_notification_icon_bg = 0x7f08036e;
  }

  /**
   * Twenty-five id constants in ascending value order but not consecutive, so a value cannot be
   * worked out from its entry's position.
   */
  public static final class IdRes
  {
    public static final int action_container = 0x7f090041;
    public static final int action_divider = 0x7f090043;
    public static final int action_image = 0x7f090044;
    public static final int action_text = 0x7f090051;
    public static final int actions = 0x7f090052;
    public static final int async = 0x7f090066;
    public static final int blocking = 0x7f09006f;
    public static final int chronometer = 0x7f0900ca;
    public static final int forever = 0x7f09017c;
    public static final int icon = 0x7f09019f;
    public static final int icon_group = 0x7f0901a4;
    public static final int info = 0x7f0901e8;
    public static final int italic = 0x7f0901fd;
    public static final int line1 = 0x7f090253;
    public static final int line3 = 0x7f090254;
    public static final int normal = 0x7f0902dc;
    public static final int notification_background = 0x7f0902dd;
    public static final int notification_main_column = 0x7f0902de;
    public static final int notification_main_column_container = 0x7f0902df;
    public static final int right_icon = 0x7f09031c;
    public static final int right_side = 0x7f09031d;
    public static final int text = 0x7f09039c;
    public static final int text2 = 0x7f09039e;
    public static final int time = 0x7f0903cc;
    public static final int title = 0x7f0903d0;
  }

  /**
   * A single constant; StringRes below likewise holds one member.
   */
  public static final class IntegerRes
  {
    public static final int status_bar_notification_info_maxnum = 0x7f0a0015;
  }

  public static final class LayoutRes
  {
    public static final int notification_action = 0x7f0c00f6;
    public static final int notification_action_tombstone = 0x7f0c00f7;
    public static final int notification_template_custom_big = 0x7f0c00fe;
    public static final int notification_template_icon_group = 0x7f0c00ff;
    public static final int notification_template_part_chronometer = 0x7f0c0103;
    public static final int notification_template_part_time = 0x7f0c0104;
  }

  public static final class StringRes
  {
    public static final int status_bar_notification_info_overflow = 0x7f110280;
  }

  /**
   * Holds index constants alongside the arrays they index. The indexes are 0-based and restart for
   * each array, so FontFamily_fontProviderAuthority and FontFamilyFont_font are both 0 without
   * clashing.
   */
  public static final class Styleable
  {
    /**
     * Three positions, 0 to 2, into FontFamilyFont; FontFamilyFont[FontFamilyFont_fontWeight]
     * reads index 2, the last of its three entries.
     */
    public static final int FontFamilyFont_font = 0;
    public static final int FontFamilyFont_fontStyle = 1;
    public static final int FontFamilyFont_fontWeight = 2;
    /**
     * Six positions, 0 to 5, one for each entry of the FontFamily array; for example,
     * FontFamily[FontFamily_fontProviderQuery] reads FontFamily[5], its last element.
     */
    public static final int FontFamily_fontProviderAuthority = 0;
    public static final int FontFamily_fontProviderCerts = 1;
    public static final int FontFamily_fontProviderFetchStrategy = 2;
    public static final int FontFamily_fontProviderFetchTimeout = 3;
    public static final int FontFamily_fontProviderPackage = 4;
    public static final int FontFamily_fontProviderQuery = 5;
    /**
     * Six entries, so any index outside 0 to 5 throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] FontFamily = {
      2130968851, 2130968852, 2130968853, 2130968854, 2130968855, 2130968856};
    /**
     * Three entries, read through the FontFamilyFont_ indexes 0 to 2.
     */
    public static final int[] FontFamilyFont = {
      2130968849, 2130968857, 2130968858};
  }
}
