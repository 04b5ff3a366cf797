/*
 * An empty subclass of BaseViewModel; it adds no state or behaviour.
 */
package addon.ui;

import viewmodels.BaseViewModel;

public final class AddonViewModel extends BaseViewModel {
}
