/*
 * Builds and owns one DAO for each of eleven entity types over a single Database, and serves them
 * through getters. The constructor takes shared per-DAO configurations from a map and gives each
 * DAO its own copy with an identity scope of the requested type. It then creates the DAO with that
 * copy and this session, and registers it under its entity class so the base session can route
 * entity-level calls to the right DAO. clear() empties every identity scope at once, so
 * configurations, DAOs and cache state belong to this session alone.
 */
package com.syrizo.tang.ccztsalet.greendao;

import com.syrizo.tang.ccztsalet.entity.Client;
import com.syrizo.tang.ccztsalet.entity.ClientCashOrder;
import com.syrizo.tang.ccztsalet.entity.Company;
import com.syrizo.tang.ccztsalet.entity.Employee;
import com.syrizo.tang.ccztsalet.entity.Goods;
import com.syrizo.tang.ccztsalet.entity.GoodsSpec;
import com.syrizo.tang.ccztsalet.entity.MoneyBank;
import com.syrizo.tang.ccztsalet.entity.RecedeOrder;
import com.syrizo.tang.ccztsalet.entity.SaleOrder;
import com.syrizo.tang.ccztsalet.entity.SaleOrderDetail;
import com.syrizo.tang.ccztsalet.entity.Store;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Session-private copies of each DAO configuration; the identity scope cache lives on these,
     * which is why clear() works through them.
     */
    private final DaoConfig clientDaoConfig;
    private final DaoConfig clientCashOrderDaoConfig;
    private final DaoConfig companyDaoConfig;
    private final DaoConfig employeeDaoConfig;
    private final DaoConfig goodsDaoConfig;
    private final DaoConfig goodsSpecDaoConfig;
    private final DaoConfig moneyBankDaoConfig;
    private final DaoConfig recedeOrderDaoConfig;
    private final DaoConfig saleOrderDaoConfig;
    private final DaoConfig saleOrderDetailDaoConfig;
    private final DaoConfig storeDaoConfig;

    /**
     * One DAO per entity type, created once in the constructor and returned by the getters as the
     * same instance every time.
     */
    private final ClientDao clientDao;
    private final ClientCashOrderDao clientCashOrderDao;
    private final CompanyDao companyDao;
    private final EmployeeDao employeeDao;
    private final GoodsDao goodsDao;
    private final GoodsSpecDao goodsSpecDao;
    private final MoneyBankDao moneyBankDao;
    private final RecedeOrderDao recedeOrderDao;
    private final SaleOrderDao saleOrderDao;
    private final SaleOrderDetailDao saleOrderDetailDao;
    private final StoreDao storeDao;

    /**
     * Each of the eleven DAO classes must have an entry in daoConfigMap; a missing entry makes get
     * return null and the clone call throw NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig>daoConfigMap) {
        super(db);

        // Cloning leaves the shared configuration in the map untouched, so another session built
        // from the same map starts with its own fresh identity scope instead of sharing cached
        // entities.
        clientDaoConfig = daoConfigMap.get(ClientDao.class).clone();
        clientDaoConfig.initIdentityScope(type);

        clientCashOrderDaoConfig = daoConfigMap.get(ClientCashOrderDao.class).clone();
        clientCashOrderDaoConfig.initIdentityScope(type);

        companyDaoConfig = daoConfigMap.get(CompanyDao.class).clone();
        companyDaoConfig.initIdentityScope(type);

        employeeDaoConfig = daoConfigMap.get(EmployeeDao.class).clone();
        employeeDaoConfig.initIdentityScope(type);

        goodsDaoConfig = daoConfigMap.get(GoodsDao.class).clone();
        goodsDaoConfig.initIdentityScope(type);

        goodsSpecDaoConfig = daoConfigMap.get(GoodsSpecDao.class).clone();
        goodsSpecDaoConfig.initIdentityScope(type);

        moneyBankDaoConfig = daoConfigMap.get(MoneyBankDao.class).clone();
        moneyBankDaoConfig.initIdentityScope(type);

        recedeOrderDaoConfig = daoConfigMap.get(RecedeOrderDao.class).clone();
        recedeOrderDaoConfig.initIdentityScope(type);

        saleOrderDaoConfig = daoConfigMap.get(SaleOrderDao.class).clone();
        saleOrderDaoConfig.initIdentityScope(type);

        saleOrderDetailDaoConfig = daoConfigMap.get(SaleOrderDetailDao.class).clone();
        saleOrderDetailDaoConfig.initIdentityScope(type);

        storeDaoConfig = daoConfigMap.get(StoreDao.class).clone();
        storeDaoConfig.initIdentityScope(type);

        // DAOs are created only after every configuration has its identity scope initialized,
        // since each DAO is built from its configuration.
        clientDao = new ClientDao(clientDaoConfig, this);
        clientCashOrderDao = new ClientCashOrderDao(clientCashOrderDaoConfig, this);
        companyDao = new CompanyDao(companyDaoConfig, this);
        employeeDao = new EmployeeDao(employeeDaoConfig, this);
        goodsDao = new GoodsDao(goodsDaoConfig, this);
        goodsSpecDao = new GoodsSpecDao(goodsSpecDaoConfig, this);
        moneyBankDao = new MoneyBankDao(moneyBankDaoConfig, this);
        recedeOrderDao = new RecedeOrderDao(recedeOrderDaoConfig, this);
        saleOrderDao = new SaleOrderDao(saleOrderDaoConfig, this);
        saleOrderDetailDao = new SaleOrderDetailDao(saleOrderDetailDaoConfig, this);
        storeDao = new StoreDao(storeDaoConfig, this);

        // Registration maps each entity class to its DAO in the base session, so generic calls
        // taking an entity object find the matching DAO; an unregistered class would have no DAO
        // to route to.
        registerDao(Client.class, clientDao);
        registerDao(ClientCashOrder.class, clientCashOrderDao);
        registerDao(Company.class, companyDao);
        registerDao(Employee.class, employeeDao);
        registerDao(Goods.class, goodsDao);
        registerDao(GoodsSpec.class, goodsSpecDao);
        registerDao(MoneyBank.class, moneyBankDao);
        registerDao(RecedeOrder.class, recedeOrderDao);
        registerDao(SaleOrder.class, saleOrderDao);
        registerDao(SaleOrderDetail.class, saleOrderDetailDao);
        registerDao(Store.class, storeDao);
    }
    
    /**
     * Clears the identity scope of each configuration, so later loads read rows from the database
     * again instead of returning cached objects. Objects already handed out are not changed.
     */
    public void clear() {
        clientDaoConfig.clearIdentityScope();
        clientCashOrderDaoConfig.clearIdentityScope();
        companyDaoConfig.clearIdentityScope();
        employeeDaoConfig.clearIdentityScope();
        goodsDaoConfig.clearIdentityScope();
        goodsSpecDaoConfig.clearIdentityScope();
        moneyBankDaoConfig.clearIdentityScope();
        recedeOrderDaoConfig.clearIdentityScope();
        saleOrderDaoConfig.clearIdentityScope();
        saleOrderDetailDaoConfig.clearIdentityScope();
        storeDaoConfig.clearIdentityScope();
    }

    public ClientDao getClientDao() {
        return clientDao;
    }

    public ClientCashOrderDao getClientCashOrderDao() {
        return clientCashOrderDao;
    }

    public CompanyDao getCompanyDao() {
        return companyDao;
    }

    public EmployeeDao getEmployeeDao() {
        return employeeDao;
    }

    public GoodsDao getGoodsDao() {
        return goodsDao;
    }

    public GoodsSpecDao getGoodsSpecDao() {
        return goodsSpecDao;
    }

    public MoneyBankDao getMoneyBankDao() {
        return moneyBankDao;
    }

    public RecedeOrderDao getRecedeOrderDao() {
        return recedeOrderDao;
    }

    public SaleOrderDao getSaleOrderDao() {
        return saleOrderDao;
    }

    public SaleOrderDetailDao getSaleOrderDetailDao() {
        return saleOrderDetailDao;
    }

    public StoreDao getStoreDao() {
        return storeDao;
    }

}
