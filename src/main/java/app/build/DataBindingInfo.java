/*
 * Empty class that carries the BindingBuildInfo marker annotation for data binding builds.
 */
package app.build;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingInfo {
}
