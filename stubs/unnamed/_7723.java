/* Stand-in for the distribution channel's branding class: a short toast on the activity, logged so
 * that a run shows it. */
package unnamed;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

public class _7723 {

	public static void toast(Activity activity) {
		Log.i("_7723", "toast: 7723");
		Toast.makeText(activity, "7723", Toast.LENGTH_SHORT).show();
	}
}
