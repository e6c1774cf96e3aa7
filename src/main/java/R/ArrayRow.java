/*
 * Holds one row's nonzero coefficients as a singly linked list threaded through three parallel
 * arrays, kept in ascending variable id, so every lookup walks the chain from head. putVariable
 * and addValue link new entries into a free or newly grown slot, and removeVariable and addValue
 * unlink entries whose value goes away. Each link and unlink updates the variable's usageCount
 * and, through addToRow or removeFromRow, tells it about the owning row; variablePool maps stored
 * ids back to Variable objects.
 */
package R;

import java.util.Arrays;

import strings.StringTable;

/**
 * Sparse set of variable coefficients, kept in arrays as a linked list
 * sorted by variable id.
 */
public class ArrayRow implements EquationRow.RowVariables {

    /**
     * addValue treats coefficients strictly between -0.001 and 0.001 as zero: adding 0.0005 is
     * ignored, and 1.5 plus -1.4996 leaves 0.0004, so that entry is dropped.
     */
    private static float EPSILON = 0.001f;

    private int capacity = 8;
    int size = 0;
    private Variable cachedVariable = null;

    /**
     * Slot-indexed parallel arrays hold a variable id, the slot of the next entry (-1 at the end)
     * and the coefficient; removeVariable marks a freed slot by setting its id to -1.
     */
    private int[] variableIds = new int[capacity];
    private int[] nextIndices = new int[capacity];
    private float[] values = new float[capacity];

    /**
     * First slot of the chain, or -1 when the row is empty.
     */
    private int head = -1;
    /**
     * Highest slot handed out in sequence while not full; once full, it points at the most
     * recently freed slot so the next insert can reuse it.
     */
    private int tail = -1;
    private boolean full = false;

    private final EquationRow cache;
    protected final VariablePool variablePool;

    static {
        StringTable.init(ArrayRow.class, 115);
    }

    /**
     * index is a position in chain order, not a slot; the walk is O(index), and 0 is returned at
     * or past size.
     */
    @Override
    public float valueAt(int index) {
        int i = head;
        for (int j = 0; i != -1 && j < size; j++) {
            if (j == index) {
                return values[i];
            }
            i = nextIndices[i];
        }
        return 0;
    }

    /**
     * Matches by id; a variable not in the row reads as 0.
     */
    @Override
    public final float getVariableValue(Variable variable) {
        int index = head;
        for (int i = 0; index != -1 && i < size; i++) {
            if (variableIds[index] == variable.id) {
                return values[index];
            }
            index = nextIndices[index];
        }
        return 0;
    }

    @Override
    public int getSize() {
        return size;
    }

    /**
     * Tells each stored variable, found by id in the pool, that it left this row, skipping empty
     * pool entries, then empties the chain; slot contents stay until later inserts overwrite them.
     */
    @Override
    public final void clear() {
        int index = head;
        for (int i = 0 ; index != -1 && i < size ; i++) {
            int variableId = variableIds[index];
            Variable variable = variablePool.variables[variableId];
            if (variable != null) {
                variable.removeFromRow(cache);
            }
            index = nextIndices[index];
        }
        head = -1;
        tail = -1;
        full = false;
        size = 0;
    }

    /**
     * Substitutes another row: takes this row's coefficient c for row.variable, removes it, then
     * adds c times each of that row's coefficients. If this row holds x:2 and row lists y:3 and
     * z:-1, it gains y:6 and z:-2 and returns 2; with no x, c is 0 and addValue drops every
     * product.
     */
    @Override
    public float updateFromRow(EquationRow row, boolean isSimplexTableau) {
        float coeff = getVariableValue(row.variable);
        removeVariable(row.variable, isSimplexTableau);
        EquationRow.RowVariables rowVariables = row.variables;
        int rowSize = rowVariables.getSize();
        for (int i = 0; i < rowSize; i++) {
            Variable rowVariable = rowVariables.getVariable(i);
            float rowCoeff = rowVariables.getVariableValue(rowVariable);
            addValue(rowVariable, coeff * rowCoeff, isSimplexTableau);
        }
        return coeff;
    }

    /**
     * Sets an exact coefficient, replacing an existing one without touching usageCount; a value of
     * 0 removes the variable and notifies it.
     */
    @Override
    public final void putVariable(Variable variable, float value) {
        if (value == 0) {
            removeVariable(variable, true);
            return;
        }
        int current = head;
        if (current == -1) {
            head = 0;
            values[head] = value;
            variableIds[head] = variable.id;
            nextIndices[head] = -1;
            variable.usageCount++;
            variable.addToRow(cache);
            size++;
            if (!full) {
                tail++;
                if (tail >= variableIds.length) {
                    full = true;
                    tail = variableIds.length - 1;
                }
            }
            return;
        }
        // previous ends at the last entry with a smaller id, the insertion point that keeps ids
        // ascending.
        int i = 0;
        int previous = -1;
        while (current != -1 && i < size) {
            if (variableIds[current] == variable.id) {
                values[current] = value;
                return;
            }
            if (variableIds[current] < variable.id) {
                previous = current;
            }
            current = nextIndices[current];
            i++;
        }
        // pick a free slot, growing the arrays when none is left
        int idx = full ? tail : tail + 1;
        // When full, tail is usable only if it still marks a freed slot (id -1); otherwise idx is
        // pushed past the end to force a scan or growth.
        if (full) {
            if (variableIds[tail] != -1) {
                idx = variableIds.length;
            }
        }
        int arraySize = variableIds.length;
        // With fewer entries than slots, the first slot whose id is -1 is reused before growing.
        if (idx >= arraySize && size < arraySize) {
            for (int j = 0; j < arraySize; j++) {
                if (variableIds[j] == -1) {
                    idx = j;
                    break;
                }
            }
        }
        arraySize = variableIds.length;
        // No free slot: capacity doubles and the entry takes the first new slot, so 8 slots become
        // 16 and idx becomes 8; tail is set just below so the increment further down lands on idx.
        if (idx >= arraySize) {
            idx = variableIds.length;
            capacity *= 2;
            full = false;
            tail = idx - 1;
            values = Arrays.copyOf(values, capacity);
            variableIds = Arrays.copyOf(variableIds, capacity);
            nextIndices = Arrays.copyOf(nextIndices, capacity);
        }
        variableIds[idx] = variable.id;
        values[idx] = value;
        if (previous != -1) {
            nextIndices[idx] = nextIndices[previous];
            nextIndices[previous] = idx;
        } else {
            nextIndices[idx] = head;
            head = idx;
        }
        variable.usageCount++;
        variable.addToRow(cache);
        size++;
        if (!full) {
            tail++;
        }
        // Marks full once every slot is taken, and clamps tail so it never indexes past the
        // arrays.
        if (size >= variableIds.length) {
            full = true;
        }
        if (tail >= variableIds.length) {
            full = true;
            tail = variableIds.length - 1;
        }
    }

    /**
     * Returns the old coefficient, or 0 if absent; notifyVariable controls only removeFromRow,
     * while usageCount drops whenever the entry is found.
     */
    @Override
    public final float removeVariable(Variable variable, boolean notifyVariable) {
        if (cachedVariable == variable) {
            cachedVariable = null;
        }
        int current = head;
        if (current == -1) {
            return 0;
        }
        int i = 0;
        int previous = -1;
        while (current != -1 && i < size) {
            if (variableIds[current] == variable.id) {
                if (current == head) {
                    head = nextIndices[current];
                } else {
                    nextIndices[previous] = nextIndices[current];
                }
                if (notifyVariable) {
                    variable.removeFromRow(cache);
                }
                variable.usageCount--;
                size--;
                variableIds[current] = -1;
                // Once full, the freed slot is remembered in tail for the next insert.
                if (full) {
                    tail = current;
                }
                return values[current];
            }
            previous = current;
            current = nextIndices[current];
            i++;
        }
        return 0;
    }

    /**
     * Positional walk like valueAt, resolving the stored id through the pool; null past the end.
     */
    @Override
    public Variable getVariable(int index) {
        int index2 = head;
        for (int i = 0; index2 != -1 && i < size; i++) {
            if (i == index) {
                return variablePool.variables[variableIds[index2]];
            }
            index2 = nextIndices[index2];
        }
        return null;
    }

    /**
     * Adds to a coefficient, creating the entry if absent; if the sum falls inside the epsilon
     * band the entry is unlinked, with notifyVariable deciding whether removeFromRow is called.
     */
    @Override
    public void addValue(Variable variable, float value, boolean notifyVariable) {
        if (value > (-EPSILON) && value < EPSILON) {
            return;
        }
        int index = head;
        if (index == -1) {
            head = 0;
            values[head] = value;
            variableIds[head] = variable.id;
            nextIndices[head] = -1;
            variable.usageCount++;
            variable.addToRow(cache);
            size++;
            if (!full) {
                tail++;
                if (tail >= variableIds.length) {
                    full = true;
                    tail = variableIds.length - 1;
                }
            }
            return;
        }
        int i = 0;
        int previous = -1;
        while (index != -1 && i < size) {
            int currentId = variableIds[index];
            int variableId = variable.id;
            if (currentId == variableId) {
                values[index] = values[index] + value;
                float sum = values[index];
                // Snaps a near-zero sum to exactly 0 so the removal check below catches it.
                if (sum > (-EPSILON) && sum < EPSILON) {
                    values[index] = 0.0f;
                }
                if (values[index] == 0.0f) {
                    if (index == head) {
                        head = nextIndices[index];
                    } else {
                        nextIndices[previous] = nextIndices[index];
                    }
                    if (notifyVariable) {
                        variable.removeFromRow(cache);
                    }
                    if (full) {
                        tail = index;
                    }
                    variable.usageCount--;
                    size--;
                }
                return;
            }
            if (currentId < variableId) {
                previous = index;
            }
            index = nextIndices[index];
            i++;
        }
        // pick a free slot, growing the arrays when none is left
        int idx = full ? tail : tail + 1;
        if (full) {
            if (variableIds[tail] != -1) {
                idx = variableIds.length;
            }
        }
        int arraySize = variableIds.length;
        if (idx >= arraySize && size < arraySize) {
            for (int j = 0; j < arraySize; j++) {
                if (variableIds[j] == -1) {
                    idx = j;
                    break;
                }
            }
        }
        arraySize = variableIds.length;
        if (idx >= arraySize) {
            idx = variableIds.length;
            capacity *= 2;
            full = false;
            tail = idx - 1;
            values = Arrays.copyOf(values, capacity);
            variableIds = Arrays.copyOf(variableIds, capacity);
            nextIndices = Arrays.copyOf(nextIndices, capacity);
        }
        // Slot choice, growth and linking follow the same steps as putVariable.
        variableIds[idx] = variable.id;
        values[idx] = value;
        if (previous != -1) {
            nextIndices[idx] = nextIndices[previous];
            nextIndices[previous] = idx;
        } else {
            nextIndices[idx] = head;
            head = idx;
        }
        variable.usageCount++;
        variable.addToRow(cache);
        size++;
        if (!full) {
            tail++;
        }
        if (tail >= variableIds.length) {
            full = true;
            tail = variableIds.length - 1;
        }
    }

    /**
     * A zero divisor gives infinities or NaN by float rules; no entry is removed here.
     */
    @Override
    public void divideBy(float divisor) {
        int i = head;
        for (int j = 0; i != -1 && j < size; j++) {
            values[i] = values[i] / divisor;
            i = nextIndices[i];
        }
    }

    @Override
    public boolean hasVariable(Variable variable) {
        int index = head;
        if (index == -1) {
            return false;
        }
        int count = 0;
        while (index != -1 && count < size) {
            if (variableIds[index] == variable.id) {
                return true;
            }
            index = nextIndices[index];
            count++;
        }
        return false;
    }

    @Override
    public void negate() {
        int index = head;
        for (int count = 0; index != -1 && count < size; count++) {
            values[index] = values[index] * -1;
            index = nextIndices[index];
        }
    }

    /**
     * Lists entries in chain order after a prefix read from StringTable, one " -> value :
     * variable" per entry.
     */
    public String toString() {
        int index = head;
        String result = StringTable.a(3596);
        int i = 0;
        while (index != -1 && i < size) {
            result = result + " -> ";
            result = result + values[index] + " : ";
            result = result + this.variablePool.variables[variableIds[index]];
            index = nextIndices[index];
            i++;
        }
        return result;
    }

    /**
     * getVariable, clear and toString index variablePool.variables directly by stored id.
     */
    ArrayRow(EquationRow canonicalizeHelpers, VariablePool arrayRowFactory) {
        this.cache = canonicalizeHelpers;
        this.variablePool = arrayRowFactory;
    }
}
