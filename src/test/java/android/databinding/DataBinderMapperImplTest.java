/*
 * Checks that the binding mapper picks a binding by layout id and view tag, maps tags to layout
 * ids, and maps BR ids to names.
 */
package android.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.WeltaTor.Knots.R;
import com.WeltaTor.app.databinding.KnotItemBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {
    @Test
    public void mapsLayoutsTagsAndBrIds() {
        final DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        final View view = new View(RuntimeEnvironment.getApplication());
        view.setTag("layout/knot_item_0");
        assertTrue(mapper.getDataBinder(null, view, R.layout.knot_item) instanceof KnotItemBinding);
        view.setTag("layout/knot_item_1");
        // The same layout with a tag suffix the mapper does not know for it is rejected.
        assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, view, R.layout.knot_item));
        view.setTag(null);
        // A null tag throws for a layout the mapper binds.
        assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, view, R.layout.knot_item));
        // The tag is still null here: a layout the mapper does not bind returns null before the
        // tag is looked at.
        assertNull(mapper.getDataBinder(null, view, R.layout.activity_main));
        assertEquals(R.layout.knot_description_step, mapper.getLayoutId("layout/knot_description_step_0"));
        // Unknown tags map to 0.
        assertEquals(0, mapper.getLayoutId("layout/nothing_0"));
        assertEquals("_all", mapper.convertBrIdToString(0));
        assertEquals("item", mapper.convertBrIdToString(5));
        assertNull(mapper.convertBrIdToString(-1));
        // Ids outside the known range, below zero or past the last one, give null.
        assertNull(mapper.convertBrIdToString(12));
    }
}
