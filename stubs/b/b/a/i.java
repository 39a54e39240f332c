package b.b.a;

/**
 * Stand-in for the rating dialog library's listener holder. b_2 hears the dialog's buttons:
 * a(rating, comment) the positive one, i() the negative one ("never"), f() the neutral one
 * ("later").
 */
public final class i {

    private i() {
    }

    public interface b_2 {

        void a(int rating, String comment);

        void i();

        void f();
    }
}
