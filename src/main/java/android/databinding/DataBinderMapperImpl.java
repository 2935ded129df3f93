/*
 * Maps six layouts to their generated binding classes and back. getDataBinder takes a layout id
 * and a root view, checks the view's tag against the one tag expected for that layout, and builds
 * the matching binding. getLayoutId does the reverse lookup from tag to layout id, and
 * convertBrIdToString turns a binding field id into its name through a fixed table. The tag
 * strings and layout ids must stay paired the same way in both switches.
 */
package android.databinding;

import android.view.View;

import com.WeltaTor.app.databinding.KnotCategoryItemBinding;
import com.WeltaTor.app.databinding.KnotDescriptionAdsBinding;
import com.WeltaTor.app.databinding.KnotDescriptionBinding;
import com.WeltaTor.app.databinding.KnotDescriptionIntroBinding;
import com.WeltaTor.app.databinding.KnotDescriptionStepBinding;
import com.WeltaTor.app.databinding.KnotItemBinding;

class DataBinderMapperImpl extends DataBinderMapper {
  public DataBinderMapperImpl() {
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Each case follows one pattern: a null tag throws RuntimeException, a tag other than the
    // expected "layout/..._0" string throws IllegalArgumentException, and only an exact match
    // builds the binding. For example, layout knot_item with tag "layout/knot_item_0" yields a
    // KnotItemBinding.
    switch(layoutId) {
      case  com.WeltaTor.Knots.R.layout.knot_category_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/knot_category_item_0".equals(tag)) {
          return new KnotCategoryItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for knot_category_item is invalid. Received: " + tag);
      }
      case  com.WeltaTor.Knots.R.layout.knot_description: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/knot_description_0".equals(tag)) {
          return new KnotDescriptionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for knot_description is invalid. Received: " + tag);
      }
      case  com.WeltaTor.Knots.R.layout.knot_description_ads: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/knot_description_ads_0".equals(tag)) {
          return new KnotDescriptionAdsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for knot_description_ads is invalid. Received: " + tag);
      }
      case  com.WeltaTor.Knots.R.layout.knot_description_intro: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/knot_description_intro_0".equals(tag)) {
          return new KnotDescriptionIntroBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for knot_description_intro is invalid. Received: " + tag);
      }
      case  com.WeltaTor.Knots.R.layout.knot_description_step: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/knot_description_step_0".equals(tag)) {
          return new KnotDescriptionStepBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for knot_description_step is invalid. Received: " + tag);
      }
      case  com.WeltaTor.Knots.R.layout.knot_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/knot_item_0".equals(tag)) {
          return new KnotItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for knot_item is invalid. Received: " + tag);
      }
    }
    // A layout id not in the switch is not an error here; the caller gets null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0, so 0 means no binding layout; the null tag must be
    // handled first because a switch on a null String throws NullPointerException.
    if (tag == null) {
      return 0;
    }
    switch(tag) {
      case "layout/knot_description_step_0": {
        return com.WeltaTor.Knots.R.layout.knot_description_step;
      }
      case "layout/knot_description_ads_0": {
        return com.WeltaTor.Knots.R.layout.knot_description_ads;
      }
      case "layout/knot_item_0": {
        return com.WeltaTor.Knots.R.layout.knot_item;
      }
      case "layout/knot_description_intro_0": {
        return com.WeltaTor.Knots.R.layout.knot_description_intro;
      }
      case "layout/knot_category_item_0": {
        return com.WeltaTor.Knots.R.layout.knot_category_item;
      }
      case "layout/knot_description_0": {
        return com.WeltaTor.Knots.R.layout.knot_description;
      }
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    // The id is an index into sKeys: id 5 gives "item" and id 11 gives "stepCount", while id 12 or
    // any negative id gives null because the table holds 12 names.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Bindings built from several root views are not supported by this mapper; every call returns
    // null.
    return null;
  }
  /**
   * The position of each name is its binding id, so reordering sKeys changes what
   * convertBrIdToString returns for each id.
   */
  private static class InnerBrLookup {
    static String[] sKeys = new String[]{
        "_all"
        ,"drawable"
        ,"favoriteDrawable"
        ,"isDescriptionExpanded"
        ,"isPlaying"
        ,"item"
        ,"knotCategory"
        ,"name"
        ,"presenter"
        ,"scrollingMethod"
        ,"step"
        ,"stepCount"};
  }
}
