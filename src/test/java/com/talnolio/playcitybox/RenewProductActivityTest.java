/*
 * Robolectric tests of the two-step renewal form. The user picks a product in a grid, then fills
 * the card and address fields, and confirm sends the order to BillingService. The tests check the
 * toast for a missing product, for an empty field and for a refused payment. They also check the
 * previous-step button, which first goes back to the products and then closes the screen.
 */
package com.talnolio.playcitybox;

import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import billing.BillingService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RenewProductActivityTest {
    private RenewProductActivity renew;

    @Before
    public void open() {
        // lastOrder is static and so lives across tests. Clearing it here means a non-null value
        // afterwards must come from the current test.
        BillingService.lastOrder = null;
        renew = Robolectric.setupActivity(RenewProductActivity.class);
    }

    /**
     * Picks grid position 1 and spinner entry 1, then confirms to reach the card step. It then
     * writes 'x1' into each card and address field. The order test expects position 1 to be '3
     * months' and the currency to be USD.
     */
    private void fillCardStep() {
        TestSupport.click(renew.renewGridView, 1);
        renew.spinner.setSelection(1);
        TestSupport.press(renew.confimButton);
        for (EditText field : new EditText[]{renew.creditCardEditText, renew.csvEdit, renew.emailAddress, renew.firstName,
                renew.fullname_add, renew.lastname_add, renew.address_add, renew.city_ed, renew.state_add,
                renew.coutry_add, renew.phone_add}) {
            field.setText("x1");
        }
    }

    @Test
    public void productThenCardAndAFilledOrderReachesTheBillingServiceWhichRefusesIt() {
        // Confirming before a product is picked must show a toast and leave the card layout
        // hidden.
        TestSupport.press(renew.confimButton);
        assertEquals("Choose a product", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, renew.creditLayout.getVisibility());

        fillCardStep();
        assertEquals(View.VISIBLE, renew.creditLayout.getVisibility());
        assertEquals(View.GONE, renew.productLayout.getVisibility());
        TestSupport.press(renew.confimButton);
        assertEquals("3 months", BillingService.lastOrder.get("product"));
        assertEquals("USD", BillingService.lastOrder.get("currency"));
        assertEquals("x1", BillingService.lastOrder.get("Card number"));
        assertEquals("The payment was not accepted", ShadowToast.getTextOfLatestToast());

        // The first press returns to the product step without closing the screen. The second press
        // finishes the screen.
        TestSupport.press(renew.findViewById(R.id.previos_st));
        assertEquals(View.VISIBLE, renew.productLayout.getVisibility());
        assertFalse(renew.isFinishing());
        TestSupport.press(renew.findViewById(R.id.previos_st));
        assertTrue(renew.isFinishing());
    }

    @Test
    public void anEmptyFieldIsNamedAndNothingIsSent() {
        fillCardStep();
        // Only the city is emptied, so the toast must name that field and no order may reach the
        // service.
        renew.city_ed.setText("");
        TestSupport.press(renew.confimButton);
        assertEquals("City is empty", ShadowToast.getTextOfLatestToast());
        assertNull(BillingService.lastOrder);
    }
}
