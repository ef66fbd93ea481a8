/*
 * Resolves binding objects for 31 layouts. getDataBinder turns a resource layout id into a local
 * number, checks the root view's tag against the one string that layout expects, and constructs
 * the matching binding class; an id missing from the table yields null without touching the view.
 * getLayoutId runs the other way, from tag string to resource layout id, and convertBrIdToString
 * names the BR variable ids. The two inner lookup classes are static holders whose tables are
 * filled the first time they are read. collectDependencies returns one further mapper for the base
 * adapters.
 */
package com.torderel.openmerchantsdk;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.torderel.openmerchantsdk.databinding.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the SDK's data-binding layouts to their bindings: the layout id gives the local number, and
 * the root's tag "layout/<name>_0" confirms that the view was inflated from that layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers run from 1 to 31 with no gaps; 0 is left unused because SparseIntArray.get
   * returns 0 for an absent key, and getDataBinder reads 0 as a layout it does not handle.
   */
  private static final int LAYOUT_ACTIVITYCHOOSEBANK = 1;

  private static final int LAYOUT_ACTIVITYJOINMERCHANTGROUP = 2;

  private static final int LAYOUT_ACTIVITYMERCHANTACCOUNTCASHBOXINFO = 3;

  private static final int LAYOUT_ACTIVITYMERCHANTACCOUNTHAODAINFO = 4;

  private static final int LAYOUT_ACTIVITYMERCHANTBUSINESSINFOCASHBOX = 5;

  private static final int LAYOUT_ACTIVITYMERCHANTBUSINESSINFOHAODA = 6;

  private static final int LAYOUT_ACTIVITYMERCHANTBUSINESSLICENSE = 7;

  private static final int LAYOUT_ACTIVITYMERCHANTDETAIL = 8;

  private static final int LAYOUT_ACTIVITYMERCHANTEXTRAINFO = 9;

  private static final int LAYOUT_ACTIVITYMERCHANTGROUPDETAILINFO = 10;

  private static final int LAYOUT_ACTIVITYMERCHANTINFOPREVIEW = 11;

  private static final int LAYOUT_ACTIVITYMERCHANTPAYSTATUSDETAIL = 12;

  private static final int LAYOUT_ACTIVITYMERCHANTPERSONINFO = 13;

  private static final int LAYOUT_ACTIVITYMERCHANTPROTOCOLACCOUNTINFO = 14;

  private static final int LAYOUT_ACTIVITYMERCHANTPUBLICACCOUNTINFO = 15;

  private static final int LAYOUT_ACTIVITYMERCHANTSHOPPHOTO = 16;

  private static final int LAYOUT_ACTIVITYMERCHANTTYPECHOOSE = 17;

  private static final int LAYOUT_ACTIVITYOPENBANKBRANCH = 18;

  private static final int LAYOUT_ACTIVITYOPENMERCHANT = 19;

  private static final int LAYOUT_ACTIVITYOPENPRODUCTSERVICEDETAIL = 20;

  private static final int LAYOUT_ACTIVITYOPENWECHATALIPAYSERVICE = 21;

  private static final int LAYOUT_ACTIVITYPASSMERCHANTSEARCH = 22;

  private static final int LAYOUT_ACTIVITYPREVIEWANDRESETPHOTO = 23;

  private static final int LAYOUT_ACTIVITYPRODUCTSERVICE = 24;

  private static final int LAYOUT_ACTIVITYRATELIST = 25;

  private static final int LAYOUT_ACTIVITYRESULT = 26;

  private static final int LAYOUT_ACTIVITYUPLOADMERCHANTINFO = 27;

  private static final int LAYOUT_ACTIVITYUPLOADSUCCESSMERCHANT = 28;

  private static final int LAYOUT_ITEMJOINMERCHANTGROUP = 29;

  private static final int LAYOUT_OPENMERCHANTACTIVITYINNERBROWSER = 30;

  private static final int LAYOUT_VIEWTOOLBAR = 31;

  /**
   * Sized for the 31 entries put below; keys are resource layout ids and values are the local
   * numbers, filled once in the static block when the class initializes and only read afterwards.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(31);

  static {
    // Each put pairs a resource id with its own local number; two layouts given the same number
    // would leave one binding unreachable from getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torderel.openmerchantsdk.R.layout.activity_choose_bank, LAYOUT_ACTIVITYCHOOSEBANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torderel.openmerchantsdk.R.layout.activity_join_merchant_group, LAYOUT_ACTIVITYJOINMERCHANTGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torderel.openmerchantsdk.R.layout.activity_merchant_account_cashbox_info, LAYOUT_ACTIVITYMERCHANTACCOUNTCASHBOXINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torderel.openmerchantsdk.R.layout.activity_merchant_account_haoda_info, LAYOUT_ACTIVITYMERCHANTACCOUNTHAODAINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torderel.openmerchantsdk.R.layout.activity_merchant_business_info_cashbox, LAYOUT_ACTIVITYMERCHANTBUSINESSINFOCASHBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torderel.openmerchantsdk.R.layout.activity_merchant_business_info_haoda, LAYOUT_ACTIVITYMERCHANTBUSINESSINFOHAODA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torderel.openmerchantsdk.R.layout.activity_merchant_business_license, LAYOUT_ACTIVITYMERCHANTBUSINESSLICENSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torderel.openmerchantsdk.R.layout.activity_merchant_detail, LAYOUT_ACTIVITYMERCHANTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torderel.openmerchantsdk.R.layout.activity_merchant_extra_info, LAYOUT_ACTIVITYMERCHANTEXTRAINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torderel.openmerchantsdk.R.layout.activity_merchant_group_detail_info, LAYOUT_ACTIVITYMERCHANTGROUPDETAILINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torderel.openmerchantsdk.R.layout.activity_merchant_info_preview, LAYOUT_ACTIVITYMERCHANTINFOPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torderel.openmerchantsdk.R.layout.activity_merchant_pay_status_detail, LAYOUT_ACTIVITYMERCHANTPAYSTATUSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torderel.openmerchantsdk.R.layout.activity_merchant_person_info, LAYOUT_ACTIVITYMERCHANTPERSONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torderel.openmerchantsdk.R.layout.activity_merchant_protocol_account_info, LAYOUT_ACTIVITYMERCHANTPROTOCOLACCOUNTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torderel.openmerchantsdk.R.layout.activity_merchant_public_account_info, LAYOUT_ACTIVITYMERCHANTPUBLICACCOUNTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torderel.openmerchantsdk.R.layout.activity_merchant_shop_photo, LAYOUT_ACTIVITYMERCHANTSHOPPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torderel.openmerchantsdk.R.layout.activity_merchant_type_choose, LAYOUT_ACTIVITYMERCHANTTYPECHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torderel.openmerchantsdk.R.layout.activity_open_bank_branch, LAYOUT_ACTIVITYOPENBANKBRANCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torderel.openmerchantsdk.R.layout.activity_open_merchant, LAYOUT_ACTIVITYOPENMERCHANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torderel.openmerchantsdk.R.layout.activity_open_product_service_detail, LAYOUT_ACTIVITYOPENPRODUCTSERVICEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torderel.openmerchantsdk.R.layout.activity_open_wechat_alipay_service, LAYOUT_ACTIVITYOPENWECHATALIPAYSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torderel.openmerchantsdk.R.layout.activity_pass_merchant_search, LAYOUT_ACTIVITYPASSMERCHANTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torderel.openmerchantsdk.R.layout.activity_preview_and_reset_photo, LAYOUT_ACTIVITYPREVIEWANDRESETPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torderel.openmerchantsdk.R.layout.activity_product_service, LAYOUT_ACTIVITYPRODUCTSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torderel.openmerchantsdk.R.layout.activity_rate_list, LAYOUT_ACTIVITYRATELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torderel.openmerchantsdk.R.layout.activity_result, LAYOUT_ACTIVITYRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torderel.openmerchantsdk.R.layout.activity_upload_merchant_info, LAYOUT_ACTIVITYUPLOADMERCHANTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torderel.openmerchantsdk.R.layout.activity_upload_success_merchant, LAYOUT_ACTIVITYUPLOADSUCCESSMERCHANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torderel.openmerchantsdk.R.layout.item_join_merchant_group, LAYOUT_ITEMJOINMERCHANTGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torderel.openmerchantsdk.R.layout.open_merchant_activity_inner_browser, LAYOUT_OPENMERCHANTACTIVITYINNERBROWSER);
    // Last of the 31 entries; a new layout needs an entry here, a constant, a switch case and a
    // tag in InnerLayoutIdLookup to resolve in both directions.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torderel.openmerchantsdk.R.layout.view_toolbar, LAYOUT_VIEWTOOLBAR);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id absent from the table gives 0, so the method skips the tag check and returns
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for layouts in the table, whose root views are expected to carry one.
      final Object tag = view.getTag();
      // A known layout whose root has no tag is treated as an error rather than a miss: it throws
      // RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Table values are exactly 1 to 31, so every value reaching the switch matches a case, and
      // each case either returns or throws.
      switch(localizedLayoutId) {
        // Trace: R.layout.activity_choose_bank looks up 1, the tag "layout/activity_choose_bank_0"
        // matches, and ActivityChooseBankBindingImpl is built on the given component and view.
        case  LAYOUT_ACTIVITYCHOOSEBANK: {
          if ("layout/activity_choose_bank_0".equals(tag)) {
            return new ActivityChooseBankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_choose_bank is invalid. Received: " + tag);
        }
        // A root tagged for another layout, say "layout/activity_result_0", fails here, and the
        // exception message reports that received tag.
        case  LAYOUT_ACTIVITYJOINMERCHANTGROUP: {
          if ("layout/activity_join_merchant_group_0".equals(tag)) {
            return new ActivityJoinMerchantGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_join_merchant_group is invalid. Received: " + tag);
        }
        // equals is called on the literal, not on the tag, so a tag that is not a String fails the
        // match and throws IllegalArgumentException.
        case  LAYOUT_ACTIVITYMERCHANTACCOUNTCASHBOXINFO: {
          if ("layout/activity_merchant_account_cashbox_info_0".equals(tag)) {
            return new ActivityMerchantAccountCashboxInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_merchant_account_cashbox_info is invalid. Received: " + tag);
        }
        // Numbers 3 and 4 are distinct layouts with distinct tags; a view of one passed with the
        // other's id throws instead of binding the wrong class.
        case  LAYOUT_ACTIVITYMERCHANTACCOUNTHAODAINFO: {
          if ("layout/activity_merchant_account_haoda_info_0".equals(tag)) {
            return new ActivityMerchantAccountHaodaInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_merchant_account_haoda_info is invalid. Received: " + tag);
        }
        // Matching is exact and case-sensitive: a tag differing only in letter case or in the
        // trailing _0 is rejected.
        case  LAYOUT_ACTIVITYMERCHANTBUSINESSINFOCASHBOX: {
          if ("layout/activity_merchant_business_info_cashbox_0".equals(tag)) {
            return new ActivityMerchantBusinessInfoCashboxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_merchant_business_info_cashbox is invalid. Received: " + tag);
        }
        // Each successful branch creates a new binding object; the mapper keeps no reference to it
        // or to the view.
        case  LAYOUT_ACTIVITYMERCHANTBUSINESSINFOHAODA: {
          if ("layout/activity_merchant_business_info_haoda_0".equals(tag)) {
            return new ActivityMerchantBusinessInfoHaodaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_merchant_business_info_haoda is invalid. Received: " + tag);
        }
        // Local number 7; the message names the expected layout and appends the received tag by
        // string concatenation, which calls the tag's toString.
        case  LAYOUT_ACTIVITYMERCHANTBUSINESSLICENSE: {
          if ("layout/activity_merchant_business_license_0".equals(tag)) {
            return new ActivityMerchantBusinessLicenseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_merchant_business_license is invalid. Received: " + tag);
        }
        // Each case is a braced block ending in return or throw, so control never falls through
        // into case 9.
        case  LAYOUT_ACTIVITYMERCHANTDETAIL: {
          if ("layout/activity_merchant_detail_0".equals(tag)) {
            return new ActivityMerchantDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_merchant_detail is invalid. Received: " + tag);
        }
        // Only the resource id chooses this branch; the tag merely confirms it and is never used
        // to pick a layout.
        case  LAYOUT_ACTIVITYMERCHANTEXTRAINFO: {
          if ("layout/activity_merchant_extra_info_0".equals(tag)) {
            return new ActivityMerchantExtraInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_merchant_extra_info is invalid. Received: " + tag);
        }
        // The component argument goes straight to the binding constructor; this mapper neither
        // reads nor checks it.
        case  LAYOUT_ACTIVITYMERCHANTGROUPDETAILINFO: {
          if ("layout/activity_merchant_group_detail_info_0".equals(tag)) {
            return new ActivityMerchantGroupDetailInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_merchant_group_detail_info is invalid. Received: " + tag);
        }
        // No case catches its own exception, so an IllegalArgumentException here leaves
        // getDataBinder and reaches the caller directly.
        case  LAYOUT_ACTIVITYMERCHANTINFOPREVIEW: {
          if ("layout/activity_merchant_info_preview_0".equals(tag)) {
            return new ActivityMerchantInfoPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_merchant_info_preview is invalid. Received: " + tag);
        }
        // Only the _0 form is accepted; a tag naming this same layout but ending in _1 still
        // throws.
        case  LAYOUT_ACTIVITYMERCHANTPAYSTATUSDETAIL: {
          if ("layout/activity_merchant_pay_status_detail_0".equals(tag)) {
            return new ActivityMerchantPayStatusDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_merchant_pay_status_detail is invalid. Received: " + tag);
        }
        // The null check above runs before this comparison, so a failing tag here is always a
        // non-null mismatch.
        case  LAYOUT_ACTIVITYMERCHANTPERSONINFO: {
          if ("layout/activity_merchant_person_info_0".equals(tag)) {
            return new ActivityMerchantPersonInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_merchant_person_info is invalid. Received: " + tag);
        }
        // Number 14 of 31; finding the id costs a binary search in the SparseIntArray, then the
        // switch jumps straight to this block.
        case  LAYOUT_ACTIVITYMERCHANTPROTOCOLACCOUNTINFO: {
          if ("layout/activity_merchant_protocol_account_info_0".equals(tag)) {
            return new ActivityMerchantProtocolAccountInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_merchant_protocol_account_info is invalid. Received: " + tag);
        }
        // Numbers 14 and 15 differ only in layout, tag and class; swapping either tag string
        // between them would bind each view with the other's class.
        case  LAYOUT_ACTIVITYMERCHANTPUBLICACCOUNTINFO: {
          if ("layout/activity_merchant_public_account_info_0".equals(tag)) {
            return new ActivityMerchantPublicAccountInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_merchant_public_account_info is invalid. Received: " + tag);
        }
        // The tag comparison runs on every call; nothing is cached between calls for the same
        // view.
        case  LAYOUT_ACTIVITYMERCHANTSHOPPHOTO: {
          if ("layout/activity_merchant_shop_photo_0".equals(tag)) {
            return new ActivityMerchantShopPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_merchant_shop_photo is invalid. Received: " + tag);
        }
        // Local number 17 comes from R.layout.activity_merchant_type_choose, and getLayoutId maps
        // this case's tag back to that same resource id.
        case  LAYOUT_ACTIVITYMERCHANTTYPECHOOSE: {
          if ("layout/activity_merchant_type_choose_0".equals(tag)) {
            return new ActivityMerchantTypeChooseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_merchant_type_choose is invalid. Received: " + tag);
        }
        // Trace for 18: the id of activity_open_bank_branch gives 18, the tag check passes, and
        // ActivityOpenBankBranchBindingImpl is returned; any other tag throws.
        case  LAYOUT_ACTIVITYOPENBANKBRANCH: {
          if ("layout/activity_open_bank_branch_0".equals(tag)) {
            return new ActivityOpenBankBranchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_open_bank_branch is invalid. Received: " + tag);
        }
        // Several tags start with "layout/activity_open_", but equals compares whole strings, so
        // only this layout's full tag matches here.
        case  LAYOUT_ACTIVITYOPENMERCHANT: {
          if ("layout/activity_open_merchant_0".equals(tag)) {
            return new ActivityOpenMerchantBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_open_merchant is invalid. Received: " + tag);
        }
        // As in every case, a wrong tag ends the method with an exception rather than falling back
        // to null.
        case  LAYOUT_ACTIVITYOPENPRODUCTSERVICEDETAIL: {
          if ("layout/activity_open_product_service_detail_0".equals(tag)) {
            return new ActivityOpenProductServiceDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_open_product_service_detail is invalid. Received: " + tag);
        }
        // The received tag is printed unchanged in the message, which shows which layout's view
        // was passed with this id.
        case  LAYOUT_ACTIVITYOPENWECHATALIPAYSERVICE: {
          if ("layout/activity_open_wechat_alipay_service_0".equals(tag)) {
            return new ActivityOpenWechatAlipayServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_open_wechat_alipay_service is invalid. Received: " + tag);
        }
        // Returning here ends the call; the statement after the switch is reached only for ids
        // missing from the table.
        case  LAYOUT_ACTIVITYPASSMERCHANTSEARCH: {
          if ("layout/activity_pass_merchant_search_0".equals(tag)) {
            return new ActivityPassMerchantSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pass_merchant_search is invalid. Received: " + tag);
        }
        // The binding constructor receives the same view whose tag was just checked, so binding
        // and tag always refer to one root.
        case  LAYOUT_ACTIVITYPREVIEWANDRESETPHOTO: {
          if ("layout/activity_preview_and_reset_photo_0".equals(tag)) {
            return new ActivityPreviewAndResetPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_preview_and_reset_photo is invalid. Received: " + tag);
        }
        // Numbers 20 and 24 are separate layouts despite similar names, each with its own tag and
        // binding class.
        case  LAYOUT_ACTIVITYPRODUCTSERVICE: {
          if ("layout/activity_product_service_0".equals(tag)) {
            return new ActivityProductServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_product_service is invalid. Received: " + tag);
        }
        // This tag also keys InnerLayoutIdLookup, so getLayoutId("layout/activity_rate_list_0")
        // returns the resource id that leads back to this case.
        case  LAYOUT_ACTIVITYRATELIST: {
          if ("layout/activity_rate_list_0".equals(tag)) {
            return new ActivityRateListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rate_list is invalid. Received: " + tag);
        }
        // A tag with extra whitespace or without the "layout/" prefix fails equals and throws.
        case  LAYOUT_ACTIVITYRESULT: {
          if ("layout/activity_result_0".equals(tag)) {
            return new ActivityResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_result is invalid. Received: " + tag);
        }
        // Numbers 27 and 28 have different tags, so a view of one passed with the other's id
        // throws.
        case  LAYOUT_ACTIVITYUPLOADMERCHANTINFO: {
          if ("layout/activity_upload_merchant_info_0".equals(tag)) {
            return new ActivityUploadMerchantInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_upload_merchant_info is invalid. Received: " + tag);
        }
        // Success returns at once; with the switch selecting a single case, each call does at most
        // one string comparison.
        case  LAYOUT_ACTIVITYUPLOADSUCCESSMERCHANT: {
          if ("layout/activity_upload_success_merchant_0".equals(tag)) {
            return new ActivityUploadSuccessMerchantBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_upload_success_merchant is invalid. Received: " + tag);
        }
        // Number 29, though an item layout rather than a screen, goes through the same tag check
        // and binding creation.
        case  LAYOUT_ITEMJOINMERCHANTGROUP: {
          if ("layout/item_join_merchant_group_0".equals(tag)) {
            return new ItemJoinMerchantGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_join_merchant_group is invalid. Received: " + tag);
        }
        // Number 30's layout name does not start with activity_, yet its tag follows the same
        // layout/<name>_0 form.
        case  LAYOUT_OPENMERCHANTACTIVITYINNERBROWSER: {
          if ("layout/open_merchant_activity_inner_browser_0".equals(tag)) {
            return new OpenMerchantActivityInnerBrowserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for open_merchant_activity_inner_browser is invalid. Received: " + tag);
        }
        // Number 31 is the last local number, matching the capacity of 31 given to both layout
        // tables.
        case  LAYOUT_VIEWTOOLBAR: {
          if ("layout/view_toolbar_0".equals(tag)) {
            return new ViewToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_toolbar is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP; every known id returns
    // a binding or throws above.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same id-to-number step as the single-view overload; 0 again means the layout is not handled
    // here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; a null tag on a known layout throws just as it does
      // for a single root.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // None of these layouts has a <merge> root, so none binds several root views.
    }
    // Known layouts with a tag and unknown layouts both end here, so this overload returns null
    // for every input that does not throw.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for any tag this mapper does not know.
    if (tag == null) {
      return 0;
    }
    // Looks up the full tag: "layout/view_toolbar_0" gives R.layout.view_toolbar, while
    // "view_toolbar" without prefix and suffix gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for a missing key, so the null check must come before unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id not put in InnerBrLookup, so 3 gives "model" and 7
    // gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new mapper object and list on every call, so callers never share them.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: its table is built the first time convertBrIdToString reads sKeys, not when the
   * outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Five entries, one for each BR field.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Key 0 is written as a literal; it equals BR._all, so 0 converts to "_all".
      sKeys.put(0, "_all");
      sKeys.put(BR.act, "act");
      sKeys.put(BR.adapter, "adapter");
      sKeys.put(BR.model, "model");
      sKeys.put(BR.viewmodel, "viewmodel");
    }
  }

  /**
   * Holder for the tag table, built on the first getLayoutId call with a non-null tag, since a
   * null tag returns before reaching it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Maps the same 31 tag strings that getDataBinder compares against, each to its resource
     * layout id rather than to a local number.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(31);

    static {
      // Each key is the layout name wrapped in "layout/" and "_0"; it must equal the string in the
      // matching switch case, or getLayoutId and getDataBinder disagree.
      sKeys.put("layout/activity_choose_bank_0", com.torderel.openmerchantsdk.R.layout.activity_choose_bank);
      sKeys.put("layout/activity_join_merchant_group_0", com.torderel.openmerchantsdk.R.layout.activity_join_merchant_group);
      sKeys.put("layout/activity_merchant_account_cashbox_info_0", com.torderel.openmerchantsdk.R.layout.activity_merchant_account_cashbox_info);
      sKeys.put("layout/activity_merchant_account_haoda_info_0", com.torderel.openmerchantsdk.R.layout.activity_merchant_account_haoda_info);
      sKeys.put("layout/activity_merchant_business_info_cashbox_0", com.torderel.openmerchantsdk.R.layout.activity_merchant_business_info_cashbox);
      sKeys.put("layout/activity_merchant_business_info_haoda_0", com.torderel.openmerchantsdk.R.layout.activity_merchant_business_info_haoda);
      sKeys.put("layout/activity_merchant_business_license_0", com.torderel.openmerchantsdk.R.layout.activity_merchant_business_license);
      sKeys.put("layout/activity_merchant_detail_0", com.torderel.openmerchantsdk.R.layout.activity_merchant_detail);
      sKeys.put("layout/activity_merchant_extra_info_0", com.torderel.openmerchantsdk.R.layout.activity_merchant_extra_info);
      sKeys.put("layout/activity_merchant_group_detail_info_0", com.torderel.openmerchantsdk.R.layout.activity_merchant_group_detail_info);
      sKeys.put("layout/activity_merchant_info_preview_0", com.torderel.openmerchantsdk.R.layout.activity_merchant_info_preview);
      sKeys.put("layout/activity_merchant_pay_status_detail_0", com.torderel.openmerchantsdk.R.layout.activity_merchant_pay_status_detail);
      sKeys.put("layout/activity_merchant_person_info_0", com.torderel.openmerchantsdk.R.layout.activity_merchant_person_info);
      sKeys.put("layout/activity_merchant_protocol_account_info_0", com.torderel.openmerchantsdk.R.layout.activity_merchant_protocol_account_info);
      sKeys.put("layout/activity_merchant_public_account_info_0", com.torderel.openmerchantsdk.R.layout.activity_merchant_public_account_info);
      sKeys.put("layout/activity_merchant_shop_photo_0", com.torderel.openmerchantsdk.R.layout.activity_merchant_shop_photo);
      sKeys.put("layout/activity_merchant_type_choose_0", com.torderel.openmerchantsdk.R.layout.activity_merchant_type_choose);
      sKeys.put("layout/activity_open_bank_branch_0", com.torderel.openmerchantsdk.R.layout.activity_open_bank_branch);
      sKeys.put("layout/activity_open_merchant_0", com.torderel.openmerchantsdk.R.layout.activity_open_merchant);
      sKeys.put("layout/activity_open_product_service_detail_0", com.torderel.openmerchantsdk.R.layout.activity_open_product_service_detail);
      sKeys.put("layout/activity_open_wechat_alipay_service_0", com.torderel.openmerchantsdk.R.layout.activity_open_wechat_alipay_service);
      sKeys.put("layout/activity_pass_merchant_search_0", com.torderel.openmerchantsdk.R.layout.activity_pass_merchant_search);
      sKeys.put("layout/activity_preview_and_reset_photo_0", com.torderel.openmerchantsdk.R.layout.activity_preview_and_reset_photo);
      sKeys.put("layout/activity_product_service_0", com.torderel.openmerchantsdk.R.layout.activity_product_service);
      sKeys.put("layout/activity_rate_list_0", com.torderel.openmerchantsdk.R.layout.activity_rate_list);
      sKeys.put("layout/activity_result_0", com.torderel.openmerchantsdk.R.layout.activity_result);
      sKeys.put("layout/activity_upload_merchant_info_0", com.torderel.openmerchantsdk.R.layout.activity_upload_merchant_info);
      sKeys.put("layout/activity_upload_success_merchant_0", com.torderel.openmerchantsdk.R.layout.activity_upload_success_merchant);
      sKeys.put("layout/item_join_merchant_group_0", com.torderel.openmerchantsdk.R.layout.item_join_merchant_group);
      sKeys.put("layout/open_merchant_activity_inner_browser_0", com.torderel.openmerchantsdk.R.layout.open_merchant_activity_inner_browser);
      sKeys.put("layout/view_toolbar_0", com.torderel.openmerchantsdk.R.layout.view_toolbar);
    }
  }
}
