// Stand-in for Scotty's PersistentBeamableValue: base class of beamable values. Its subclasses keep their
// persistent fields behind txn_get / txn_set, which go through _getFieldValue / _setFieldValue.
package com.calnolio.base.scotty.underthehood;

import com.calnolio.base.scotty.BeamInfo;
import com.calnolio.base.scotty.Beamable;

public abstract class PersistentBeamableValue implements Beamable {
    public static final BeamInfo<PersistentBeamableValue> BEAM_INFO = BeamInfo.of(PersistentBeamableValue.class, 1, 1);

    protected PersistentBeamableValue() {
    }

    // it declares no beamed fields of its own
    protected PersistentBeamableValue(BeamableObjectReader reader) {
    }

    // the number of persistent fields that this class declares: none
    public static int _txn_staticFieldCount() {
        return 0;
    }

    protected Object txn_get(int index) {
        return _getFieldValue(index);
    }

    protected void txn_set(Object value, int index) {
        _setFieldValue(index, value);
    }

    public Object _getFieldValue(int index) {
        throw new IllegalStateException("There is no persistent field " + index + ".");
    }

    public void _setFieldValue(int index, Object value) {
        throw new IllegalStateException("There is no persistent field " + index + ".");
    }
}
