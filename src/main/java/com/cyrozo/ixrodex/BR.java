/*
 * Maps each of 71 names to a fixed integer id. The ids run without gaps from 0 to 70, and the
 * names are in character-code order, so each name's id depends on how many names sort before it.
 */
package com.cyrozo.ixrodex;

/**
 * Each field is a compile-time constant, so Java copies its value into every class that reads it.
 * A changed value has no effect on classes compiled against the old value until they are rebuilt.
 */
public class BR {
  /**
   * _all holds 0, the lowest id. It sorts first because '_' has a lower character code than every
   * lowercase first letter used by the other names.
   */
  public static final int _all = 0;
  public static final int ag = 1;
  public static final int author = 2;
  public static final int avatarUrl = 3;
  public static final int backBtnVisible = 4;
  public static final int banner = 5;
  public static final int builder = 6;
  public static final int content = 7;
  public static final int count = 8;
  public static final int data = 9;
  public static final int description = 10;
  public static final int entities = 11;
  public static final int entity = 12;
  public static final int feed = 13;
  public static final int fields = 14;
  public static final int food = 15;
  public static final int fragment = 16;
  public static final int hasArrow = 17;
  public static final int header = 18;
  public static final int headerHeight = 19;
  public static final int icon = 20;
  public static final int id = 21;
  public static final int image = 22;
  public static final int isCheck = 23;
  public static final int isEnable = 24;
  public static final int isHasLearnMore = 25;
  public static final int isHasSubmit = 26;
  public static final int isHideComment = 27;
  public static final int isHideFollow = 28;
  public static final int isHideImage = 29;
  public static final int isHideIndicator = 30;
  public static final int isHideLike = 31;
  public static final int isHideMessage = 32;
  public static final int isHidePlay = 33;
  public static final int isHideSaved = 34;
  public static final int isHideShare = 35;
  public static final int isHideToggle = 36;
  public static final int isLoading = 37;
  public static final int isPlayList = 38;
  public static final int isSelected = 39;
  public static final int isShowHeaderIcon = 40;
  public static final int isShowLabel = 41;
  public static final int isSocial = 42;
  public static final int item = 43;
  public static final int label = 44;
  public static final int left = 45;
  public static final int mLocalSelected = 46;
  public static final int meeting = 47;
  public static final int model = 48;
  public static final int name = 49;
  public static final int navigationSubTitle = 50;
  public static final int navigationTitle = 51;
  public static final int onItemClickListener = 52;
  public static final int position = 53;
  public static final int promoImage = 54;
  public static final int regions = 55;
  public static final int right = 56;
  public static final int secondTitle = 57;
  public static final int selected = 58;
  public static final int shareUrl = 59;
  public static final int time = 60;
  public static final int title = 61;
  public static final int titlemode = 62;
  public static final int titlteVm = 63;
  public static final int type = 64;
  public static final int user = 65;
  public static final int view = 66;
  public static final int viewModel = 67;
  /**
   * viewModel and viewmodel differ only in case and have separate ids, 67 and 68. Capital letters
   * have lower character codes than lowercase ones, which puts viewModel first.
   */
  public static final int viewmodel = 68;
  public static final int vm = 69;
  /**
   * vo holds 70, the highest id here; a new name sorting after it would take 71.
   */
  public static final int vo = 70;
}
