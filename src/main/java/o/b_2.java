package o;

/**
 * A row's coefficients by variable, read and changed by variable or by position.
 */
public interface b_2 {
    float a(int index);

    void b(i_2 variable, float value, boolean linked);

    boolean c(i_2 variable);

    void clear();

    float d(c_2 row, boolean linked);

    void e(i_2 variable, float value);

    float f(i_2 variable);

    i_2 g(int position);

    void h(float value);

    float i(i_2 variable, boolean linked);

    void j();

    int k();
}
